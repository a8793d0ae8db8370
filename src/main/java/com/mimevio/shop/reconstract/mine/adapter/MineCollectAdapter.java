/*
 * Drives a RecyclerView that mixes product cards, diary cards and topic cards. It picks a card
 * view for each view type and binds each row from the ListItem data held by the base adapter.
 * Selection is kept on the data objects through their IsSelected flags. Card callbacks flip those
 * flags, then notifySelectionChanged rebuilds the whole selected list with getSelectedItems and
 * hands it to selectCallback. editMode is read at bind time, so setEditMode and the clear methods
 * call notifyDataSetChanged to rebind every row, while listType decides which data class the clear
 * methods cast each row to.
 */
package com.mimevio.shop.reconstract.mine.adapter;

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
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionTopicSingleView;
import com.mimevio.shop.reconstract.mine.collect.model.CollectRemoveItem;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.collect.views.CollectProductEmptyView;
import com.mimevio.shop.reconstract.mine.collect.views.GlobalDiaryCardView;
import com.mimevio.shop.reconstract.mine.collect.views.TopicRecommendView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.mine.selection.ListSelectionCallback;
import com.mimevio.shop.reconstract.mine.views.MineProductCardView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UrlOpener;

import java.util.ArrayList;
import java.util.List;

public class MineCollectAdapter extends YMTRecycleAdapter {
    /**
     * Receives the full selected list after every selection change. It must be set through
     * setSelectCallback before rows are bound, because binding an added item that cannot be
     * deleted already calls it.
     */
    public ListSelectionCallback selectCallback;
    /**
     * Chooses the cast used by clearSelection and clearSelectionIfAny. A value of 1 treats every
     * row as an AttentionTopicItem and any other value treats every row as a MyCollectDataItem, so
     * the list has to hold only the matching kind.
     */
    public int listType;
    /**
     * Read by the bind methods and also by the diary and topic click listeners when the tap
     * happens. A change therefore alters click behaviour at once, but the visuals change only
     * after a rebind.
     */
    public boolean editMode;
    /**
     * One map shared by every diary card through setHeights, so it outlives any single row and is
     * not reset by this adapter.
     */
    private SparseIntArray itemHeights = new SparseIntArray();

    public MineCollectAdapter(Context context) {
        super(context);
    }

    /**
     * Wraps a fresh card view for each view type in a YMTViewHolder. Types 2 and 3 share the diary
     * card and types 4 and 5 share the topic card, while an unknown type gets a bare TextView so a
     * holder is still returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case -1000000:
                holder = new YMTViewHolder(new TopicRecommendView(parent.getContext()));
                break;
            case 0:
                holder = new YMTViewHolder(new CollectProductEmptyView(parent.getContext()));
                break;
            case 1:
                holder = new YMTViewHolder(new GlobalProductCardView(parent.getContext()));
                break;
            case 2:
            case 3:
                holder = new YMTViewHolder(new GlobalDiaryCardView(parent.getContext()));
                break;
            case 4:
            case 5:
                holder = new YMTViewHolder(new AttentionTopicSingleView(parent.getContext()));
                break;
            case 6:
                holder = new YMTViewHolder(new MineProductCardView(parent.getContext()));
                break;
            default:
                holder = new YMTViewHolder(new TextView(parent.getContext()));
        }
        return holder;
    }

    /**
     * Reads the view type again for the position and sends it to the matching binder. Types
     * -1000000 and 0 bind nothing, and the diary binder receives the type to choose its tracking
     * call.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case -1000000:
                break;
            case 0:
                break;
            case 1:
                bindGlobalProductCard(holder, position);
                break;
            case 2:
            case 3:
                bindDiaryCard(holder, position, viewType);
                break;
            case 4:
            case 5:
                bindTopicCard(holder, position, viewType);
                break;
            case 6:
                bindProductCard(holder, position);
                break;
        }
    }

    public void setSelectCallback(ListSelectionCallback callback) {
        this.selectCallback = callback;
    }


    /**
     * Both the check and the uncheck callbacks only republish the whole selection through
     * notifySelectionChanged, so the listener never gets a single-item delta.
     */
    private View bindProductCard(RecyclerView.ViewHolder holder, final int position) {
        YMTViewHolder viewHolder = (YMTViewHolder) holder;
        final MyCollectDataItem data = (MyCollectDataItem) getItem(position).getData();
        MineProductCardView view = (MineProductCardView) viewHolder.getItemView();
        view.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View view, ProductInfo productInfo, String feedId) {
                // The click hands back a ProductInfo, which is cast to MineProductEntity to reach
                // showSnapshot and version for the detail page.
                MineProductEntity mineProductEntityEx = (MineProductEntity) productInfo;
                ProductActions.openProductDetail(view.getContext(), mineProductEntityEx.getId(), false, mineProductEntityEx.showSnapshot, mineProductEntityEx.version);
                PersonalTrackingLogger.getInstance().showCollectProductList(productInfo.getId(), position);
            }
        });

        view.setCheckCallBack(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem o) {
                notifySelectionChanged();
            }
        });

        view.setUncheckCallBack(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem o) {
                notifySelectionChanged();
            }
        });

        // Forcing the selection here, before setEditMode reads IsSelected, makes an added item
        // that cannot be deleted appear checked on its very first bind.
        if (data.isAdded) {
            if (!data.canDelete) {
                data.IsSelected = true;
                notifySelectionChanged();
            }
        }

        view.setEditMode(editMode, data.IsSelected);
        view.bindData(data, position);
        view.showSimilarEntry(position);
        view.updateTagImage(false);
        return view;
    }

    /**
     * Opens the detail the same way as bindProductCard, but logs the bound row's id through
     * showRecommendProducts instead of the collect-list event.
     */
    private void bindGlobalProductCard(RecyclerView.ViewHolder holder, final int position) {
        YMTViewHolder viewHolder = (YMTViewHolder) holder;
        final ProductInfo data = (ProductInfo) getItem(position).getData();
        GlobalProductCardView view = (GlobalProductCardView) viewHolder.getItemView();
        view.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View view, ProductInfo productInfo, String feedId) {
                MineProductEntity mineProductEntityEx = (MineProductEntity) productInfo;
                ProductActions.openProductDetail(view.getContext(), mineProductEntityEx.getId(), false, mineProductEntityEx.showSnapshot, mineProductEntityEx.version);
                PersonalTrackingLogger.getInstance().showRecommendProducts(data.getId(), position);
            }
        });
        view.bindProduct(data);
    }

    /**
     * Diary cards are resized against the shared itemHeights map. In edit mode a tap toggles the
     * selection; outside edit mode it opens the diary URL and logs the tap.
     */
    private void bindDiaryCard(RecyclerView.ViewHolder holder, final int position, final int viewType) {
        YMTViewHolder viewHolder = (YMTViewHolder) holder;
        final MyCollectDataItem data = (MyCollectDataItem) getItem(position).getData();
        final GlobalDiaryCardView view = (GlobalDiaryCardView) viewHolder.getItemView();
        view.setNeedResize(true);
        view.setHeights(itemHeights);

        // 如果不能删除，则自动选中
        if (data.isAdded) {
            if (!data.canDelete) {
                data.IsSelected = true;
                notifySelectionChanged();
            }
        }

        // Runs after the auto-select step so the card is drawn with the final IsSelected value.
        view.bindSelectableItem(data, position, editMode);
        view.setListener(new Callback2<MyCollectDataItem>() {
            @Override
            public void call(MyCollectDataItem myCollectDataItem) {
                // The check icon and ivSelect are changed directly on the view rather than by a
                // rebind, so the toggle shows at once.
                if (editMode) {
                    if (data.IsSelected) {
                        view.ivSelect.setVisibility(View.GONE);
                        view.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_uncheck));
                        data.IsSelected = false;
                        notifySelectionChanged();
                    } else {
                        view.ivSelect.setVisibility(View.VISIBLE);
                        view.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_check));
                        data.IsSelected = true;
                        notifySelectionChanged();
                    }

                    // For an added item, canDelete becomes the opposite of the new selection.
                    // Selecting sets it false, so the next bind's auto-select keeps the item
                    // selected; deselecting sets it true, so the next bind leaves it unselected.
                    if (data.isAdded) {
                        data.canDelete = data.IsSelected ? false : true;
                    }
                } else {
                    // Both this call and the logging calls dereference data.noteInfo, so every
                    // diary row is expected to carry it.
                    UrlOpener.openDiaryUrl(context, data.noteInfo.url);
                    if (viewType == 2) {
                        // 我的收藏晒单
                        PersonalTrackingLogger.getInstance().showCollectNoteList(data.noteInfo.id, position);
                    } else {
                        // 个人中心推荐晒单曝光
                        PersonalTrackingLogger.getInstance().showRecommendNotes(data.noteInfo.id, position);
                    }

                }
            }
        });
    }

    /**
     * Unselects every row with the cast picked by listType and rebinds all rows, even when the
     * list is empty. selectCallback is not called here.
     */
    public void clearSelection() {
        for (ListItem item : dataList) {
            switch (listType) {
                case 1:
                    ((AttentionTopicItem) item.getData()).IsSelected = false;
                    break;
                default:
                    ((MyCollectDataItem) item.getData()).IsSelected = false;
            }
        }
        MineCollectAdapter.this.notifyDataSetChanged();
    }

    /**
     * Rescans every row rather than tracking changes, so each check or uncheck costs one full pass
     * over dataList.
     */
    private void notifySelectionChanged() {
        selectCallback.selectListener(getSelectedItems());
    }

    /**
     * Walks dataList in order and converts each selected row with the factory for its data class.
     * Rows of other classes, such as ProductInfo, are skipped. For example, rows [diary selected,
     * product, topic selected] give two items in that order.
     */
    public List<CollectRemoveItem> getSelectedItems() {
        List<CollectRemoveItem> objs = new ArrayList<>();

        for (ListItem item : dataList) {
            if (item.getData() instanceof MyCollectDataItem) {
                MyCollectDataItem obj = (MyCollectDataItem) item.getData();
                if (obj == null) {
                    continue;
                }
                if (obj.IsSelected) {
                    objs.add(CollectRemoveItem.fromCollectItem(obj));
                }
            } else if (item.getData() instanceof AttentionTopicItem) {
                AttentionTopicItem obj = (AttentionTopicItem) item.getData();
                if (obj == null) {
                    continue;
                }
                if (obj.IsSelected) {
                    objs.add(CollectRemoveItem.fromAttentionTopic(obj));
                }
            }
        }

        return objs;
    }

    /**
     * Performs the same reset as clearSelection, but an empty list is left alone with no rebind.
     */
    public void clearSelectionIfAny() {
        if (this.dataList.size() > 0) {
            for (ListItem item : dataList) {
                switch (listType) {
                    case 1:
                        ((AttentionTopicItem) item.getData()).IsSelected = false;
                        break;
                    default:
                        ((MyCollectDataItem) item.getData()).IsSelected = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * With no rows the flag is not stored. So setEditMode(true) on an empty list, followed by
     * loading data, leaves editMode false.
     */
    public void setEditMode(boolean flag) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        this.editMode = flag;
        notifyDataSetChanged();
    }

    /**
     * The listener reads the flags of the item handed to the callback rather than the captured
     * item. Recommended topics ignore taps, and outside edit mode a tap does nothing.
     */
    public void bindTopicCard(RecyclerView.ViewHolder holder, int position, int viewType) {
        YMTViewHolder viewHolder = (YMTViewHolder) holder;
        final AttentionTopicItem item = (AttentionTopicItem) getItem(position).getData();
        final AttentionTopicSingleView view = (AttentionTopicSingleView) viewHolder.getItemView();
        view.bindDataInEditMode(item, editMode);
        view.setListener(new Callback2<AttentionTopicItem>() {
            @Override
            public void call(AttentionTopicItem topicItem) {
                if (topicItem.isRecom) {
                    return; // 推荐数据不可以点击
                }

                if (editMode) {
                    if (topicItem.IsSelected) {
                        view.ivSelect.setVisibility(View.GONE);
                        view.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_uncheck));
                        topicItem.IsSelected = false;
                        notifySelectionChanged();
                    } else {
                        view.ivSelect.setVisibility(View.VISIBLE);
                        view.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.edit_check));
                        topicItem.IsSelected = true;
                        notifySelectionChanged();
                    }
                }
            }
        });
    }
}
