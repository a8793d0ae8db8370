/*
 * Turns big-search result data into list rows. getView reads each position's view type and
 * dispatches to one builder each for products, notes, sellers and in-between keyword rows; any
 * other type gets a bare TextView. Each builder reuses a recycled view by reading it back from its
 * own tag, casts the position's data item to the entity its row view expects, and binds it, mostly
 * together with curKeyword. Product rows record their measured height in pHeight, and keyword rows
 * are then sized to that height, so keyword rows take their height from the product row bound most
 * recently before them.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchAmongstRelationKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchNoteItemView;
import com.mimevio.shop.reconstract.common.search.views.SearchProductItemView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchSellerItemView;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

/**
 * 大搜搜索结果页适配器
 */
public class SearchAdapter extends YMTBaseAdapter {
    /**
     * These are the type ids that data items report through getItemViewType; they run from 0 to 6
     * with no gaps.
     */
    public static final int SEARCH_VIEW_TYPE_RELATIONAL_KEYWORD = 0;
    public static final int SEARCH_VIEW_TYPE_RELATIONAL_NOTE = 1;
    public static final int SEARCH_VIEW_TYPE_FILTER = 2;
    public static final int SEARCH_VIEW_TYPE_PRODUCT = 3;
    public static final int SEARCH_VIEW_TYPE_KEYWORD_AMONG = 4;
    public static final int SEARCH_VIEW_TYPE_NOTE = 5;
    public static final int SEARCH_VIEW_TYPE_SELLER = 6;

    /**
     * The current search word, handed to product, note and seller rows when they are bound; it is
     * empty until assigned.
     */
    public String curKeyword = "";

    /**
     * Holds the height of the product row bound last and is reused as the fixed height of keyword
     * rows; it is 0 until a product row is bound.
     */
    private int pHeight = 0;


    public SearchAdapter(Context context) {
        super(context);
        // VIEW_TYPE_COUNT is a base-class field; 7 matches type ids 0 to 6, and Android list views
        // expect every item's view type to be below the type count.
        VIEW_TYPE_COUNT = 7;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View dispView = null;
        int vType = getItemViewType(pos);
        switch (vType) {
            case SEARCH_VIEW_TYPE_PRODUCT:
                dispView = getProductItemViewNew(pos, convertView);
                break;
            case SEARCH_VIEW_TYPE_KEYWORD_AMONG:
                dispView = getAmongstKeywordView(pos, convertView);
                break;
            case SEARCH_VIEW_TYPE_NOTE:
                dispView = getNoteItemViewNew(pos, convertView);
                break;
            case SEARCH_VIEW_TYPE_SELLER:
                dispView = getSellerListItemView(pos,convertView);
                break;
            default:
                dispView = new TextView(mContext);
                break;
        }
        return dispView;
    }
    /**
     * 商品Item
     * @param position
     * @param convertView
     * @return
     */
    private View getProductItemViewNew(int position, View convertView) {
        SearchProductItemView searchProduct = null;
        if (convertView == null) {
            searchProduct = new SearchProductItemView(mContext);
            convertView = searchProduct;
            // The row view is its own tag, so a recycled convertView is read back by casting
            // getTag(); Android recycles a view only for the same view type, which keeps this cast
            // valid.
            convertView.setTag(convertView);
        } else {
            searchProduct = (SearchProductItemView) convertView.getTag();
        }
        SearchProductBasicEntity.SearchProductEntity proEntity = (SearchProductBasicEntity.SearchProductEntity) mAdapterDataItemList.get(position).getData();
        searchProduct.setData(proEntity,curKeyword,position);
        // getMeasuredHeight returns the size from the view's last measure pass, so a newly created
        // view that has not yet been measured reports 0 here.
        pHeight = convertView.getMeasuredHeight();
        return convertView;
    }

    /**
     * 获得笔记Item
     *
     * @param position
     * @param convertView
     * @return
     */
    private View getNoteItemViewNew(int position, View convertView) {
        SearchNoteItemView lineView = null;
        if (convertView == null) {
            lineView = new SearchNoteItemView(mContext);
            convertView = lineView;
            convertView.setTag(convertView);
        } else {
            lineView = (SearchNoteItemView) convertView.getTag();
        }
        SearchNoteResultEntity.SearchNoteEntity lineDataEntity = (SearchNoteResultEntity.SearchNoteEntity) mAdapterDataItemList.get(position).getData();
        lineView.setData(lineDataEntity,curKeyword,position);
        return convertView;
    }

    /**
     * 获取厨子Item
     * @return
     */
    private View getSellerListItemView(int position, View convertView) {
        SearchSellerItemView itemView = null;
        if (convertView == null) {
            itemView = new SearchSellerItemView(mContext);
            convertView = itemView;
            convertView.setTag(convertView);
        } else {
            itemView = (SearchSellerItemView) convertView.getTag();
        }
        // The data item is cast to the outer SearchSellerItemEntity and handed whole to the row
        // view together with the keyword and position.
        SearchSellerItemEntity lineDataEntity = (SearchSellerItemEntity) mAdapterDataItemList.get(position).getData();
        itemView.setData(lineDataEntity,curKeyword,position);
        return convertView;
    }

    /**
     * 获取关键词条目
     *
     * @param position
     * @param convertView
     * @return
     */
    private View getAmongstKeywordView(int position, View convertView) {
        SearchAmongstRelationKeywordView amongView = null;
        if (convertView == null) {
            amongView = new SearchAmongstRelationKeywordView(mContext);
            convertView = amongView;
            convertView.setTag(convertView);
        } else {
            amongView = (SearchAmongstRelationKeywordView) convertView.getTag();
        }

        SearchAmongstKeywordEntity amongstKeywordEntity = (SearchAmongstKeywordEntity) mAdapterDataItemList.get(position).getData();
        // setData is skipped for an empty or null keyword list. The row is then hidden so a
        // recycled row does not show the keywords it showed before.
        if(amongstKeywordEntity.keywords!=null && amongstKeywordEntity.keywords.size()>0) {
            amongView.setData(amongstKeywordEntity);
            amongView.setVisibility(View.VISIBLE);
        } else {
            amongView.setVisibility(View.INVISIBLE);
        }
        // The listener is set on every bind, whether or not keywords exist, so a recycled row
        // carries the adapter's current listener.
        amongView.setKeywordClickListener(keywordClickListener);

        // Sets the row to full width and pHeight tall; for example, after a product row measured
        // 300 px the keyword row is 300 px, and while pHeight is still 0 its height is 0.
        AbsListView.LayoutParams vParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,pHeight);

        convertView.setLayoutParams(vParams);

        return convertView;
    }

    /**
     * The listener is applied to each keyword row as it is bound, so a change reaches only rows
     * bound after it.
     */
    public void setKeywordClickListener(SearchRelationalKeywordView.KeywordClickListener keywordClickListener) {
        this.keywordClickListener = keywordClickListener;
    }

    SearchRelationalKeywordView.KeywordClickListener keywordClickListener;


}
