/*
 * Binds a RecyclerView of collected items where each ListItem's type picks the card: type 0 gets a
 * diary card, type 1 a product card, and any other type an empty TextView. Every item's data is a
 * MyCollectDataItem. Selection lives in each item's IsSelected flag. Whenever a card is checked or
 * unchecked, the adapter rebuilds the whole selected list from dataList and passes it to
 * presenter.selectListener. setEditMode switches every card between selection and normal click
 * behaviour. deleteSelectedItems and clearSelection act on the same flags, and all cards share the
 * itemHeights table for sizing.
 */
package com.mimevio.shop.reconstract.mine.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.collect.views.GlobalDiaryCardView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.mine.selection.SelectableTopicCallback;
import com.mimevio.shop.reconstract.mine.views.MineProductCardView;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UrlOpener;

import java.util.ArrayList;
import java.util.List;

public class TopicItemsAdapter extends YMTRecycleAdapter {

    /**
     * Receives the rebuilt selection list on every check or uncheck; it stays null until
     * setPresenter is called, and both onItemChecked and onItemUnchecked dereference it.
     */
    public SelectableTopicCallback presenter;

    /**
     * 是否可选
     */
    private boolean checkable;

    /**
     * When true, tapping a diary card toggles its selection instead of opening it, and product
     * cards are bound in edit mode; only setEditMode changes it.
     */
    private boolean selectionMode = false;

    /**
     * Shared by every card this adapter binds, so cards of the same row can be sized against one
     * another.
     */
    private SparseIntArray itemHeights = new SparseIntArray();

    public TopicItemsAdapter(Context context, boolean checkable) {
        super(context);
        this.checkable = checkable;
    }

    public TopicItemsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ListItem type from getItemViewType; the TextView fallback is never
        // filled, because onBindViewHolder binds only types 0 and 1.
        YMTViewHolder holder = null;
        switch (viewType) {
            case 0: {
                holder = new YMTViewHolder(new GlobalDiaryCardView(parent.getContext()));
                break;
            }
            case 1: {
                holder = new YMTViewHolder(new MineProductCardView(parent.getContext()));
                break;
            }
            default: {
                holder = new YMTViewHolder(new TextView(parent.getContext()));
            }
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                bindDiaryHolder(holder, position);
                break;
            }
            case 1: {
                bindProductHolder(holder, position);
                break;
            }
        }
    }

    private void bindProductHolder(RecyclerView.ViewHolder holder, int position) {
        YMTViewHolder productHolder = (YMTViewHolder) holder;
        // Assumes every product row carries a MyCollectDataItem; other data throws
        // ClassCastException here.
        final MyCollectDataItem data = (MyCollectDataItem) getItem(position).getData();
        MineProductCardView productCardView = ((MineProductCardView) productHolder.getItemView());
        // Listeners are set again on every bind because holders are recycled and would otherwise
        // keep callbacks from an earlier row.
        productCardView.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View view, ProductInfo product, String pageType) {
                // The card reports a ProductInfo that must be a MineProductEntity for the detail
                // page to get its id, snapshot flag and version.
                MineProductEntity pd = (MineProductEntity) product;
                ProductActions.openProductDetail(view.getContext(), pd.getId(), false, pd.showSnapshot, pd.version);
            }
        });
        productCardView.setCheckCallBack(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem productInfo) {
                onItemChecked(productInfo);
            }
        });

        productCardView.setUncheckCallBack(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem productInfo) {
                onItemUnchecked(productInfo);
            }
        });

        productCardView.setNeedResize(true);
        productCardView.setHeights(itemHeights);

        //已加入且不可删除的商品默认选中
        if (data.isAdded && !data.canDelete) {
            data.IsSelected = true;
            onItemChecked(data);
        }
        // Edit mode and the current flag are applied before bindData, so the card draws with the
        // selection decided just above.
        productCardView.setEditMode(selectionMode, data.IsSelected);
        productCardView.bindData(data, position);
        productCardView.updateTagImage(false);
    }

    private void bindDiaryHolder(RecyclerView.ViewHolder holder, int position) {
        final YMTViewHolder diaryHolder = (YMTViewHolder) holder;
        final MyCollectDataItem data = (MyCollectDataItem) getItem(position).getData();
        final GlobalDiaryCardView diaryCardView = ((GlobalDiaryCardView) diaryHolder.getItemView());

        diaryCardView.setNeedResize(true);
        diaryCardView.setHeights(itemHeights);

        // The diary card reads selectionMode only at bind time, so a mode change shows only after
        // setEditMode triggers a rebind.
        diaryCardView.bindSelectableItem(data, position, selectionMode);

        // In selection mode a tap flips IsSelected and updates the tick and check images directly,
        // without a rebind. Outside selection mode the tap opens the note's URL.
        diaryCardView.setListener(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem diaryItem) {
                if (selectionMode) {
                    if (diaryItem.IsSelected) {
                        diaryCardView.ivSelect.setVisibility(View.GONE);
                        diaryCardView.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_uncheck));
                        diaryItem.IsSelected = false;
                        onItemUnchecked(diaryItem);
                    } else {
                        diaryCardView.ivSelect.setVisibility(View.VISIBLE);
                        diaryCardView.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_check));
                        diaryItem.IsSelected = true;
                        onItemChecked(diaryItem);
                    }
                    // For added diaries, canDelete follows the inverse of selection. For example,
                    // tapping an unselected added diary sets IsSelected true and canDelete false;
                    // tapping it again makes it deletable.
                    if (diaryItem.isAdded) {
                        diaryItem.canDelete = !diaryItem.IsSelected;
                    }
                } else {
                    UrlOpener.openDiaryUrl(context, diaryItem.noteInfo.url);
                }
            }
        });
    }

    /**
     * Both handlers ignore their argument and report the full list from getSelectedItems, so the
     * order of toggles does not matter.
     */
    private void onItemChecked(MyCollectDataItem productInfo) {
        presenter.selectListener(getSelectedItems());
    }

    private void onItemUnchecked(MyCollectDataItem productInfo) {
        presenter.selectListener(getSelectedItems());
    }

    /**
     * Walks dataList in list order and skips entries with null data; it returns a new list each
     * call, which is empty when nothing is selected.
     */
    public List<MyCollectDataItem> getSelectedItems() {
        List<MyCollectDataItem> itemList = new ArrayList<>();
        for (ListItem item : dataList) {
            MyCollectDataItem itemData = (MyCollectDataItem) item.getData();
            if (itemData != null && itemData.IsSelected) {
                itemList.add(itemData);
            }
        }
        return itemList;
    }


    /**
     * With a null or empty dataList the call is ignored and the old mode stays. For example,
     * setEditMode(true) before any data arrives leaves selectionMode false.
     */
    public void setEditMode(boolean isEdit) {
        if (dataList != null && dataList.size() > 0) {
            this.selectionMode = isEdit;
            notifyDataSetChanged();
        }
    }


    /**
     * Collects the selected ListItems first and then calls removeAll, so the list is not changed
     * while it is being iterated; the presenter is not notified here.
     */
    public void deleteSelectedItems() {
        if (dataList.size() > 0) {
            List<ListItem> deleteList = new ArrayList<>();
            for (ListItem item : dataList) {
                MyCollectDataItem itemData = (MyCollectDataItem) item.getData();
                if (itemData != null && itemData.IsSelected) {
                    deleteList.add(item);
                }
            }
            dataList.removeAll(deleteList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears every flag, including forced selections, but bindProductHolder sets those again on
     * the next bind.
     */
    public void clearSelection() {
        if (dataList.size() > 0) {
            for (ListItem item : dataList) {
                if (item.getData() != null) {
                    ((MyCollectDataItem) item.getData()).IsSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getType();
    }


    public void setPresenter(SelectableTopicCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Bound cards keep the old table until they are rebound, since each bind hands them the
     * current itemHeights.
     */
    public void resetItemHeights() {
        itemHeights = new SparseIntArray();
    }
}
