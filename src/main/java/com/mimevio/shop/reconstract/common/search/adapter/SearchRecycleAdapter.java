/*
 * Renders search results in a RecyclerView where only view type 1 is a real row: it becomes a
 * GlobalDiaryCardView bound to a GlobalDiaryEntity. Every other type gets a bare TextView that is
 * never bound. onCreateViewHolder builds the card, and onBindViewHolder hands it to bindDiaryCard.
 * That method passes the card its data, its position and one height table shared by every card. A
 * tap is logged through SearchTracker and an analytics event, and then the diary is opened by its
 * id.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.collect.views.GlobalDiaryCardView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

public class SearchRecycleAdapter extends YMTRecycleAdapter{
    /**
     * One table shared by every card the adapter binds; each card gets the same instance through
     * setHeights, so values one card stores there are visible to the others.
     */
    private SparseIntArray cardHeights = new SparseIntArray();
    private String logSource;

    public SearchRecycleAdapter(Context context){
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        YMTViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new YMTViewHolder(new GlobalDiaryCardView(parent.getContext()));
                break;

            default:
                viewHolder = new YMTViewHolder(new TextView(parent.getContext()));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 is bound; rows of other types keep the empty TextView made in
        // onCreateViewHolder.
        switch(getItemViewType(position)){
            case 1:
                bindDiaryCard(holder, position);
                break;
        }
    }

    private void bindDiaryCard(RecyclerView.ViewHolder holder, final int position) {
        YMTViewHolder viewHolder = (YMTViewHolder)holder;
        // The cast assumes every type-1 item carries a GlobalDiaryEntity; any other payload throws
        // ClassCastException here.
        final GlobalDiaryEntity data = (GlobalDiaryEntity) getItem(position).getData();
        GlobalDiaryCardView cardView = (GlobalDiaryCardView)viewHolder.getItemView();
        cardView.setNeedResize(true);
        cardView.setHeights(cardHeights);
        cardView.bindEntity(data, position);
        cardView.setListener(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem date) {
                SearchTracker.getInstance().trackNoteClick(data.id, String.valueOf(position), logSource);
                UmengEventUtil.onEvent(context,"b_btn_note_f_s_n_r_click");
                UrlOpener.openDiary(context, data.id, "");
            }
        });
    }

}
