/*
 * Drives a RecyclerView of product cards plus an empty-state view, where each product row carries
 * a MyCollectDataItem whose IsSelected flag holds the selection. The card's check and uncheck
 * callbacks rebuild the full selected list with getSelectedItems and pass it to selectCallback.
 * editMode is read at bind time, so setEditMode and clearSelection rebind every row. The empty
 * view's button replaces the current activity with MainActivity.
 */
package com.mimevio.shop.reconstract.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.attention.views.CommonEmptyView;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.views.MineProductCardView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class TrackProductDetailAdapter extends YMTRecycleAdapter {
    /**
     * Must be set before any card can be checked, since both notify methods call it directly.
     */
    public ListSelectionCallback selectCallback;
    public boolean editMode;

    public TrackProductDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Views are built with the adapter's context rather than the parent's. Type -1000000 gets
     * CommonEmptyView, 0 gets MineProductCardView and any other type gets a TextView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case -1000000:
                holder = new YMTViewHolder(new CommonEmptyView(context));
                break;
            case 0:
                holder = new YMTViewHolder(new MineProductCardView(context));
                break;
            default:
                holder = new YMTViewHolder(new TextView(context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1000000:
                bindEmptyView(holder, position);
                break;
            case 0:
                bindProductCard(holder, position);
                break;
        }
    }

    /**
     * A card click opens the detail by the captured item's id and ignores the ProductInfo passed
     * in, then logs the id with its position.
     */
    private void bindProductCard(RecyclerView.ViewHolder holder, final int position) {
        YMTViewHolder viewHolder = (YMTViewHolder) holder;
        final MyCollectDataItem data = (MyCollectDataItem) getItem(position).getData();
        final MineProductCardView view = (MineProductCardView) viewHolder.getItemView();
        view.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View view, ProductInfo productInfo, String feedId) {
                ProductActions.openProductDetail(context, data.getId());
                PersonalTrackingLogger.getInstance().showMyTraceProducts(data.getId(), position);
            }
        });

        view.setCheckCallBack(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem o) {
                notifyCheckChanged();
            }
        });

        view.setUncheckCallBack(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem o) {
                notifyUncheckChanged();
            }
        });
        // Unlike MineCollectAdapter, nothing here forces a selection during binding, so a row
        // becomes selected only through the card's check callback.
        view.setEditMode(editMode, data.IsSelected);
        view.bindData(data, position);
        view.updateTagImage(false);
    }

    /**
     * The button sends an explicit MainActivity intent with tab_index "Home" and finishes the
     * current activity. It needs the adapter's context to be an Activity, or the cast throws
     * ClassCastException.
     */
    private void bindEmptyView(RecyclerView.ViewHolder holder, final int position) {
        CommonEmptyView view = (CommonEmptyView) ((YMTViewHolder) holder).getItemView();
        view.setImage(R.drawable.empty_footprint);
        view.setContent("哈尼，这里好荒凉~");
        view.setButton("去逛逛", new Callback2() {
            @Override
            public void call(Object o) {
                Intent intent = new Intent();
                intent.putExtra("tab_index", "Home");
                intent.setClass(context, MainActivity.class);
                Activity activity = (Activity) context;
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    public void setSelectCallback(ListSelectionCallback callback) {
        this.selectCallback = callback;
    }

    /**
     * notifyCheckChanged and notifyUncheckChanged behave the same: each publishes a freshly built
     * full selection.
     */
    private void notifyCheckChanged() {
        selectCallback.selectListener(getSelectedItems());
    }

    private void notifyUncheckChanged() {
        selectCallback.selectListener(getSelectedItems());
    }

    /**
     * Casts every row to MyCollectDataItem, so the list must not hold other data classes, and rows
     * with null data are skipped. For example, three rows with only the second selected give a
     * one-item list.
     */
    public List<CollectRemoveItem> getSelectedItems() {
        List<CollectRemoveItem> objs = new ArrayList<>();

        for (ListItem item : dataList) {
            MyCollectDataItem obj = (MyCollectDataItem) item.getData();
            if (obj == null) {
                continue;
            }

            if (obj.IsSelected) {
                objs.add(CollectRemoveItem.fromCollectItem(obj));
            }
        }

        return objs;
    }


    /**
     * An empty list leaves the flag untouched, so edit mode cannot be switched on before data
     * arrives.
     */
    public void setEditMode(boolean flag) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        this.editMode = flag;
        notifyDataSetChanged();
    }

    /**
     * Resets every row's IsSelected and rebinds. An empty list is left alone, and selectCallback
     * is not called.
     */
    public void clearSelection() {
        if (this.dataList.size() > 0) {
            for (ListItem item : dataList) {
                ((MyCollectDataItem) item.getData()).IsSelected = false;
            }
            notifyDataSetChanged();
        }
    }

}
