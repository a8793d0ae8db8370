/*
 * Diary list adapter that turns the shared ListItem rows into views. Type 0 rows carry a
 * DiaryDataItem shown in a MyDiaryListView. Type 1 rows show a MineAdapterEmptyView set to the
 * diary empty state. Any other type gets a bare TextView with nothing bound. The rows come from
 * the base class's data list.
 */
package com.mimevio.shop.reconstract.mine.diary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.mine.diary.view.MyDiaryListView;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.views.MineAdapterEmptyView;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView;

public class MyDiaryAdapter extends YMTRecycleAdapter {

    public MyDiaryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        YMTViewHolder vh;
        switch (viewType) {
            case 0:

                vh = new YMTViewHolder(new MyDiaryListView(parent.getContext()));

                break;
            case 1:
                vh = new YMTViewHolder(new MineAdapterEmptyView(parent.getContext()));

                break;
            // Unknown view types still get a holder, so RecyclerView always receives a non-null
            // view.
            default:
                TextView view = new TextView(parent.getContext());
                vh = new YMTViewHolder(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is read again at bind time, so each holder is cast to the view class its
        // type created.
        switch (getItemViewType(position)) {
            case 1:
                bindEmptyItem(holder, position);
                break;
            case 0:
                bindListItem(holder, position);
            default:
                break;
        }
    }


    private View bindListItem(RecyclerView.ViewHolder holder, int position) {
        YMTViewHolder vh = (YMTViewHolder) holder;
        // For type 0 rows, the row data is assumed to be a DiaryDataItem; the cast throws if it is
        // anything else.
        DiaryDataItem diaryData= (DiaryDataItem) getItem(position).getData();
        MyDiaryListView item = (MyDiaryListView) vh.getItemView();
        // The adapter position goes along with the data.
        item.setDiaryData(diaryData, position);
        return item;
    }


    private View bindEmptyItem(RecyclerView.ViewHolder holder, int position) {
        YMTViewHolder vh = (YMTViewHolder) holder;

        MineAdapterEmptyView emptyView = (MineAdapterEmptyView) vh.getItemView();
        // DIARY selects which empty-state variant the shared empty view shows.
        emptyView.setEmptyType(MineStickyHeaderView.MineStickyType.DIARY);
        return emptyView;
    }

}
