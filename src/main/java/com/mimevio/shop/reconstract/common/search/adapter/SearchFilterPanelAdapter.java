/*
 * Supplies the rows of the advanced search filter panel from a list of ListItem, where getType
 * picks the row kind. Type 0 is a multi-choice filter group shown with ProdFilterItemView, and
 * type 1 is a single-choice price filter shown with PriceFilterItemView. Both kinds carry a
 * ProdFilterEntity.FilterDetail as data. The view type, item count and binding all read the same
 * list, which setItems swaps out before redrawing everything.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mimevio.shop.reconstract.live.model.FilterChoiceMode;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.PriceFilterItemView;
import com.mimevio.shop.reconstract.live.views.ProdFilterItemView;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 *  搜索筛选面板adapter
 *
 */
public class SearchFilterPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setItems; setItems stores the given reference
     * rather than a copy.
     */
    protected List<ListItem> items = new ArrayList<>();

    public SearchFilterPanelAdapter(Context context){
        this.context = context;
    }
    public void setItems(List<ListItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 produce a holder; any other type leaves it null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 1:{
                PriceFilterItemView filterItemView = new PriceFilterItemView(context);
                holder = new PriceViewHolder(filterItemView);
            }break;
            case 0:{
                ProdFilterItemView filterItemView = new ProdFilterItemView(context);
                holder = new NormalViewHolder(filterItemView);
            }break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ListItem item = items.get(position);
        switch (viewType){
            case 0:{
                bindNormalViewHolder(holder, item);
            }break;
            case 1:{
                bindPriceViewHolder(holder, item);
            }break;

            default:
                break;
        }
    }

    private void bindNormalViewHolder(RecyclerView.ViewHolder holder, ListItem item){
        NormalViewHolder filterHolder = (NormalViewHolder)holder;
        ProdFilterItemView filterItemView = (ProdFilterItemView) filterHolder.itemView;
        ProdFilterEntity.FilterDetail filterDetail = (ProdFilterEntity.FilterDetail)item.getData();
        filterItemView.setChoiceMode(FilterChoiceMode.check);
        // A folded filter starts closed. Otherwise a group with more than 6 options opens halfway
        // and one with 6 or fewer opens fully, so 7 options give half and 6 give open; list must
        // be non-null in this case.
        if(filterDetail.isFold){
            filterItemView.setFoldMode(ProdFilterItemView.FoldMode.close);
        }else {
            //高级搜索面板限制相关筛选数量，6个以内展开；否则展开一半
            filterItemView.setFoldMode(filterDetail.list.size() > 6?
                    ProdFilterItemView.FoldMode.half : ProdFilterItemView.FoldMode.open);
        }
        // Filter types 2 and 3 allow at most 5 checked options; every other type is unlimited.
        switch (filterDetail.type){
            case 2:
            case 3:{
                filterItemView.setMaxChoiceCount(5);
            }break;

            default:{
                filterItemView.setMaxChoiceCount(Integer.MAX_VALUE);
            }break;
        }
        // The data is set last, after choice mode, fold mode and limit are configured on the view.
        filterItemView.setFilterData(filterDetail);
    }

    private void bindPriceViewHolder(RecyclerView.ViewHolder holder, ListItem item){
        PriceViewHolder filterHolder = (PriceViewHolder)holder;
        PriceFilterItemView filterItemView = (PriceFilterItemView) filterHolder.itemView;
        ProdFilterEntity.FilterDetail filterDetail = (ProdFilterEntity.FilterDetail)item.getData();
        // Price filters are single-choice, so radio mode is set before the data is bound.
        filterItemView.setChoiceMode(FilterChoiceMode.radio);
        filterItemView.bindFilterData(filterDetail);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type serves as the view type for both onCreateViewHolder and
        // onBindViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PriceViewHolder extends RecyclerView.ViewHolder{
        PriceViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder{
        NormalViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
