/*
 * Builds the rows of a brand search result list on top of YMTRecycleAdapter, using its inherited
 * context and dataList. Each row's view type, from getItemViewType, picks both the view created in
 * onCreateViewHolder and the bind method in onBindViewHolder: 0 brand summary, 1 related notes, 2
 * related categories, 3 sort bar, 4 product line item. Each bind method casts the row's view and
 * its ListItem data to the types for that view type, so a data object must match the type it is
 * listed under.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.views.BrandRelationalCategoryView;
import com.mimevio.shop.reconstract.common.search.views.BrandSummaryView;
import com.mimevio.shop.reconstract.common.search.views.SearchLineItemView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalNotesView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.tortanix.framework.ui.base.ListItem;

public class BrandSearchAdapter extends YMTRecycleAdapter {

    /**
     * Handed to the sort bar on each bind.
     */
    private String pageType;
    /**
     * Position of the row currently being bound; onBindViewHolder sets it before dispatching, and
     * bindLineItemHolder reads it.
     */
    private int position;

    public BrandSearchAdapter(){
        super();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new YMTViewHolder(new BrandSummaryView(context));
                break;

            case 1:
                holder = new YMTViewHolder(new SearchRelationalNotesView(context));
                break;

            case 2:
                holder = new YMTViewHolder(new BrandRelationalCategoryView(context));
                break;

            case 3:
                holder = new YMTViewHolder(new SearchSortView(context));
                break;

            case 4:
                holder = new YMTViewHolder(new SearchLineItemView(context));
                break;
            // Any unknown view type gets a plain TextView, and onBindViewHolder leaves such rows
            // unbound.
            default:
                holder = new YMTViewHolder(new TextView(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Must be stored before the switch, because bindLineItemHolder takes the position from
        // this field rather than from a parameter.
        this.position = position;
        ListItem item = dataList.get(position);

        switch (getItemViewType(position)) {

            case 0:
                bindSummaryHolder(holder, item);
                break;

            case 1:
                bindRelationalNotesHolder(holder, item);
                break;

            case 2:
                bindCategoryHolder(holder, item);
                break;

            case 3:
                bindSortHolder(holder, item);
                break;

            case 4:
                bindLineItemHolder(holder, item);
                break;

            default:
                break;
        }
    }

    private void bindRelationalNotesHolder(RecyclerView.ViewHolder holder, ListItem data) {
        SearchRelationalNotesView view = (SearchRelationalNotesView) holder.itemView;
        view.setData((SearchRelationalNotesEntity) data.getData());
    }

    private void bindCategoryHolder(RecyclerView.ViewHolder holder, ListItem data) {
        BrandRelationalCategoryView view = (BrandRelationalCategoryView) holder.itemView;
        view.setData((ProdAssortmentBasicInfo) data.getData());
        // The category info is set first, and then refreshCategories is called on every bind.
        view.refreshCategories();
    }

    private void bindSummaryHolder(RecyclerView.ViewHolder holder, ListItem data) {
        BrandSummaryView view = (BrandSummaryView) holder.itemView;
        view.setData((ProdAssortmentBasicInfo) data.getData());
    }

    /**
     * Applies the parameter's filter list and selected sort type, then the page type;
     * parameter.sort must be non-null or the bind throws.
     */
    private void bindSortHolder(RecyclerView.ViewHolder holder, ListItem data) {
        SearchSortView searchSortPanel = (SearchSortView) holder.itemView;
        SearchProductParameter parameter = (SearchProductParameter) data.getData();
        searchSortPanel.applyFilterList(parameter.filterList);
        searchSortPanel.setSelectedSortType(parameter.sort.type);
        searchSortPanel.setPageType(pageType);
    }

    /**
     * Passes the row position captured in onBindViewHolder along with the line data.
     */
    private void bindLineItemHolder(RecyclerView.ViewHolder holder, ListItem data) {
        SearchLineItemView lineItemView = (SearchLineItemView) holder.itemView;
        lineItemView.bindData((SearchLineDataEntity) data.getData(), position);
    }
}
