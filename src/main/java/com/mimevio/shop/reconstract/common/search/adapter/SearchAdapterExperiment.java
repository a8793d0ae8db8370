/*
 * Maps search result data items to row views for thirteen view type ids, 0 to 12. getView reads
 * the type for a position and calls the builder for relational keywords, relational notes,
 * filters, products, in-between keywords or notes; ids outside the constants get a TextView. Each
 * builder creates its row view when there is no convertView and stores the view as its own tag, or
 * reads a recycled one back from the tag. It then casts the position's data item to the matching
 * entity and binds its fields. Products and notes share SearchLineItemView and
 * SearchLineDataEntity, and the adapter has no fields of its own.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchFilterEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchAmongstRelationKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchLineItemView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalNotesView;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

/**
 * 大搜搜索Adapter
 */
public class SearchAdapterExperiment extends YMTBaseAdapter {

    /**
     * 品牌详情
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_BRAND_DESC = 0;
    /**
     * 类型
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_CATEGORY = 1;
    /**
     * 关联关键词
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_RELATIONAL_KEYWORD = 2;
    /**
     * 关联笔记
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_RELATIONAL_NOTE = 3;
    /**
     * 筛选项
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_FILTER = 4;
    /**
     * 商品
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_PRODUCT = 5;
    /**
     * 关键词
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_KEYWORD_AMONG = 6;
    /**
     * 笔记
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_NOTE = 7;
    /**
     * 厨房
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_SELLER = 8;
    /**
     * 厨房单行显示
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_SELLER_SINGLE = 9;
    /**
     * 空试图
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_EMPTY = 10;
    /**
     * 品牌管/品类当前词搜索
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_RELATIONAL_BRAND_OR_CATEGORY = 11;

    /**
     * 品牌管司机详情
     */
    public static final int SEARCH_ADAPTER_VIEW_TYPE_SELLER_INFO = 12;




    public SearchAdapterExperiment(Context context) {
        super(context);
        // VIEW_TYPE_COUNT is set to 13 to cover type ids 0 to 12; Android list views expect every
        // item's view type to be below this count.
        VIEW_TYPE_COUNT = 13;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View dispView = null;
        int vType = getItemViewType(pos);
        switch (vType) {
            case SEARCH_ADAPTER_VIEW_TYPE_BRAND_DESC:
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_CATEGORY:
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_RELATIONAL_KEYWORD:
                dispView = getRelationalKeyword(pos,convertView);
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_RELATIONAL_NOTE:
                dispView = getRelationNotesView(pos,convertView);
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_FILTER:
                dispView = getFilterView(pos,convertView);
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_PRODUCT:
                dispView = getProductItemView(pos,convertView);
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_KEYWORD_AMONG:
                dispView = getAmongstKeywordView(pos,convertView);
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_NOTE:
                dispView = getNoteItemView(pos,convertView);
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_SELLER:
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_SELLER_SINGLE:
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_EMPTY:
                break;
            case SEARCH_ADAPTER_VIEW_TYPE_RELATIONAL_BRAND_OR_CATEGORY:
                break;
            // Only ids outside 0 to 12 reach this default and get a plain TextView.
            default:
                dispView = new TextView(mContext);
                break;
        }
        return dispView;
    }

    /**
     * 获取笔记Item
     * @param position
     * @param convertView
     * @return
     */
    private View getNoteItemView(int position, View convertView) {
        SearchLineItemView lineView = null;
        if(convertView==null)
        {
            lineView = new SearchLineItemView(mContext);
            convertView = lineView;
            // The view is its own tag, and Android recycles a convertView only into positions of
            // the same view type, so the cast back to SearchLineItemView holds.
            convertView.setTag(convertView);
        }else
        {
            lineView = (SearchLineItemView) convertView.getTag();
        }
        // Note rows expect a SearchLineDataEntity; an item of any other class at this position
        // throws ClassCastException.
        SearchLineDataEntity lineDataEntity = (SearchLineDataEntity) mAdapterDataItemList.get(position).getData();
        lineView.setData(lineDataEntity,position);
        return convertView;
    }

    /**
     * 获得筛选项条目
     * @return
     */
    private View getFilterView(int position, View convertView) {
        SearchFilterView filterView = null;
        if(convertView==null)
        {
            filterView = new SearchFilterView(mContext);
            convertView = filterView;
            convertView.setTag(convertView);
        }else
        {
            filterView = (SearchFilterView) convertView.getTag();
        }

        // The filter data item must be a SearchFilterEntity, whose fields are spread across the
        // four setData arguments.
        SearchFilterEntity filterEntity = (SearchFilterEntity) mAdapterDataItemList.get(position).getData();
        // The filter row is rebound on every call from the page type, country list, delivery list
        // and product count, so a recycled filter row shows the current values.
        filterView.setData(filterEntity.curNPageType, filterEntity.countryList, filterEntity.deliveryList, filterEntity.prodCount);

        return convertView;
    }

    /**
     * 获取关键词条目
     * @param position
     * @param convertView
     * @return
     */
    private View getAmongstKeywordView(int position, View convertView) {
        SearchAmongstRelationKeywordView amongView = null;
        if(convertView==null)
        {
            amongView = new SearchAmongstRelationKeywordView(mContext);
            convertView = amongView;
            convertView.setTag(convertView);
        }else
        {
            amongView = (SearchAmongstRelationKeywordView) convertView.getTag();
        }

        SearchAmongstKeywordEntity amongstKeywordEntity = (SearchAmongstKeywordEntity) mAdapterDataItemList.get(position).getData();
        // Unlike in SearchAdapter, the keyword entity is bound unconditionally here, and no click
        // listener or fixed height is applied.
        amongView.setData(amongstKeywordEntity);
        return convertView;
    }

    /**
     * 获取商品Item
     * @return
     */
    private View getProductItemView(int position, View convertView) {
            // Product rows use the same line view and entity as note rows, so both types bind the
            // same way through setData(entity, position).
            SearchLineItemView lineView = null;
            if(convertView==null)
            {
                lineView = new SearchLineItemView(mContext);
                convertView = lineView;
                convertView.setTag(convertView);
            }else
            {
                lineView = (SearchLineItemView) convertView.getTag();
            }
            SearchLineDataEntity lineDataEntity = (SearchLineDataEntity) mAdapterDataItemList.get(position).getData();
            lineView.setData(lineDataEntity,position);

        return convertView;
    }
    /**
     * 获取关联笔记条目
     * @param pos
     * @param convertView
     * @return
     */
    private View getRelationNotesView(int pos, View convertView) {
        SearchRelationalNotesView notesView = null;
        if(convertView==null)
        {
            notesView = new SearchRelationalNotesView(mContext);
            convertView = notesView;
            convertView.setTag(convertView);
        }else
        {
            notesView = (SearchRelationalNotesView) convertView.getTag();
        }
        SearchRelationalNotesEntity relationNotesEntity = (SearchRelationalNotesEntity) mAdapterDataItemList.get(pos).getData();
        // noteCount is turned into text before binding, so a count of 12 reaches the view as "12",
        // next to the entity's own curKeyword rather than an adapter field.
        notesView.setData(String.valueOf(relationNotesEntity.noteCount), relationNotesEntity.curKeyword);
        return convertView;
    }

    /**
     * 获取关于其关联关键词项
     * @param pos
     * @param convertView
     * @return
     */
    private View getRelationalKeyword(int pos, View convertView) {
        SearchRelationalKeywordView keywordView = null;
        if(convertView==null)
        {
            keywordView = new SearchRelationalKeywordView(mContext);
            convertView = keywordView;
            convertView.setTag(convertView);
        }else
        {
            keywordView = (SearchRelationalKeywordView) convertView.getTag();
        }

        SearchRelationalKeywordEntity relationalKeywordEntity = (SearchRelationalKeywordEntity) mAdapterDataItemList.get(pos).getData();
        // The keyword list is bound with an empty string as the second argument.
        keywordView.setData(relationalKeywordEntity.keywords,"");

        // The click listener comes from each entity, not from the adapter, so different relational
        // keyword rows can report clicks to different handlers.
        keywordView.setListener(relationalKeywordEntity.listener);


        return convertView;
    }
}
