/*
 * A ListView adapter for a search result page that mixes many kinds of row, each picked by a
 * numeric item type. getView switches on that type and calls a helper per type. Most helpers reuse
 * the recycled convertView when one is given, cast the item's payload and pass it to a dedicated
 * view. showEmptyResult removes every row except the sort row (type 14) and appends an
 * empty-result row (type 19). The public keyword and forCategory fields, and pageType, are pushed
 * into the relevant views or entities each time those rows are bound.
 */
package com.mimevio.shop.reconstract.common.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchFilterEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchRelationalNotesEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.views.BrandDescriptionView;
import com.mimevio.shop.reconstract.common.search.views.BrandDetailTitleView;
import com.mimevio.shop.reconstract.common.search.views.BrandRelationalCategoryListView;
import com.mimevio.shop.reconstract.common.search.views.BrandSummaryView;
import com.mimevio.shop.reconstract.common.search.views.CouponDescriptionView;
import com.mimevio.shop.reconstract.common.search.views.NewSearchSellerInfoView;
import com.mimevio.shop.reconstract.common.search.views.NewSearchSellerItemView;
import com.mimevio.shop.reconstract.common.search.views.SearchAmongstRelationKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchEmptyResultView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchLineItemView;
import com.mimevio.shop.reconstract.common.search.views.SearchNoResultTipsView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalKeywordView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalNotesView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

public class SearchResultAdapter extends BaseListAdapter {
    private String pageType;
    /**
     * Holds whichever SearchSortView getSortView bound most recently; each bind of a type-14 row
     * overwrites it.
     */
    private SearchSortView sortView;

    /**
     * Copied into a notes entity's curKeyword only when non-empty, so the default "" leaves each
     * entity's own keyword untouched.
     */
    public String keyword="";
    /**
     * Written into isForCategory of every notes entity each time a type-3 row is bound.
     */
    public boolean forCategory;

    public SearchResultAdapter(Context context) {
        super(context);
        // Twenty type slots, covering the codes 0 through 19 that getView switches on.
        VIEW_TYPE_COUNT = 20;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void showEmptyResult(int type){
        // The removal runs under mLock so it cannot interleave with other code that locks the same
        // list.
        synchronized (mLock){
            if(mAdapterDataItemList!=null && !mAdapterDataItemList.isEmpty()){
                // keep only the sort view item
                for(int index=0; index<mAdapterDataItemList.size(); index++){
                    int itemType = mAdapterDataItemList.get(index).getType();
                    // Every row but the sort row is dropped. For example, types [14, 7, 7, 16]
                    // become [14].
                    if(itemType!= 14) {
                        mAdapterDataItemList.remove(index);
                        // Stepping back makes up for the shift after remove. With [14, 7, 7],
                        // removing index 1 moves the second 7 to index 1. The decrement and the
                        // loop's increment land on index 1 again, so that 7 is not skipped.
                        --index;
                    }
                }
                // Only notified when the list was non-empty, since nothing changed otherwise.
                this.notifyDataSetChanged();
            }
        }
        // Appended after the lock is released; the int type becomes the row's payload, which
        // getEmptyResultView reads back as an Integer.
        this.addMoreAdapterDataItem(new ListItem(19, type));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       View view = null;
        // Each helper below receives the recycled convertView for the same position; the returned
        // view is what the ListView displays.
        switch (getItemViewType(position)) {

            case 0:
                view = getBrandDescriptionView(position, convertView);
                break;
            case 12:
                view = getBrandSummaryView(position, convertView);
                break;
            case 11:
                view = getBrandCategoryListView(position, convertView);
                break;

            case 7:
                view = getLineItemView(position, convertView);
                break;

            case 5:
                view = getLineItemViewUntagged(position, convertView);
                break;

            case 18:
                view = getBrandDetailTitleView(position, convertView);
                break;

            case 9:
                view = getSellerInfoView(position, convertView);
                break;

            case 8:
                view = getSellerItemView(position, convertView);
                break;

            case 17:
                view = getSellerProductTipView(position, convertView);
                break;

            case 15:
                view = getNoResultTipsView(position, convertView);
                break;

            case 19:
                view = getEmptyResultView(position, convertView);
                break;
            case 16:
                view = getNoMoreDataView(position, convertView);
                break;

            case 14:
                view = getSortView(position, convertView);
                break;

            case 2:
                view = getRelationalKeywordView(position, convertView);
                break;

            case 3:
                view = getRelationalNotesView(position, convertView);
                break;
            case 4:
                view = getFilterView(position, convertView);
                break;
            case 6:
                view = getAmongstKeywordView(position, convertView);
                break;

            case 1:
            case 10:
                break;

            case 13:
                view = getCouponView(position, convertView);
                break;

            // Any type code without a case gets an empty TextView.
            default:
                view = new TextView(mContext);
                break;
        }

        return view;
    }

    private View getCouponView(int position, View convertView) {
        CouponDescriptionView couponDescriptionView;
        if (convertView == null) {
            couponDescriptionView = new CouponDescriptionView(mContext);
            // The view stores itself as its own tag, so the recycled branch below recovers it
            // through getTag; the other tagged helpers follow the same pattern.
            couponDescriptionView.setTag(couponDescriptionView);
            convertView = couponDescriptionView;
        } else {
            couponDescriptionView = (CouponDescriptionView) convertView.getTag();
        }
        // The payload for type 13 must be a String; any other object throws ClassCastException.
        String couponName = (String) mAdapterDataItemList.get(position).getData();
        couponDescriptionView.setData(couponName);
        return convertView;
    }

    private View getBrandDescriptionView(int position, View convertView) {
        BrandDescriptionView brandDescriptionView;
        if (convertView == null) {
            brandDescriptionView = new BrandDescriptionView(mContext);
            brandDescriptionView.setTag(brandDescriptionView);
            convertView = brandDescriptionView;
        } else {
            brandDescriptionView = (BrandDescriptionView) convertView.getTag();
        }
        ProdAssortmentBasicInfo brandDescriptionEntity = (ProdAssortmentBasicInfo) mAdapterDataItemList.get(position).getData();
        brandDescriptionView.setData(brandDescriptionEntity);
        return convertView;
    }

    private View getBrandSummaryView(int position, View convertView) {
        BrandSummaryView brandDescriptionView;
        if (convertView == null) {
            brandDescriptionView = new BrandSummaryView(mContext);
            brandDescriptionView.setTag(brandDescriptionView);
            convertView = brandDescriptionView;
        } else {
            brandDescriptionView = (BrandSummaryView) convertView.getTag();
        }
        // Same payload type as the brand description row, but shown through BrandSummaryView.
        ProdAssortmentBasicInfo brandDescriptionEntity = (ProdAssortmentBasicInfo) mAdapterDataItemList.get(position).getData();
        brandDescriptionView.setData(brandDescriptionEntity);
        return convertView;
    }

    private View getBrandCategoryListView(int position, View convertView) {
        BrandRelationalCategoryListView categoryListView;
        if (convertView == null) {
            categoryListView = new BrandRelationalCategoryListView(mContext);
            categoryListView.setTag(categoryListView);
            convertView = categoryListView;
        } else {
            categoryListView = (BrandRelationalCategoryListView) convertView.getTag();
        }
        ProdAssortmentBasicInfo brandDescriptionEntity = (ProdAssortmentBasicInfo) mAdapterDataItemList.get(position).getData();
        categoryListView.setData(brandDescriptionEntity);
        return convertView;
    }

    private View getSellerInfoView(int position, View convertView) {
        NewSearchSellerInfoView newSearchSellerInfoView;
        if (convertView == null) {
            newSearchSellerInfoView = new NewSearchSellerInfoView(mContext);
            newSearchSellerInfoView.setTag(newSearchSellerInfoView);
            convertView = newSearchSellerInfoView;
        } else {
            newSearchSellerInfoView = (NewSearchSellerInfoView) convertView.getTag();
        }
        // Type 9 carries the nested SearchSellerInfoEntity, while type 8 carries the outer
        // SearchSellerItemEntity.
        SearchSellerItemEntity.SearchSellerInfoEntity searchSellerInfoEntity = (SearchSellerItemEntity.SearchSellerInfoEntity) mAdapterDataItemList.get(position).getData();
        newSearchSellerInfoView.setData(searchSellerInfoEntity);
        return convertView;
    }

    private View getSellerItemView(int position, View convertView) {
        NewSearchSellerItemView newSearchSellerItemView;
        if (convertView == null) {
            newSearchSellerItemView = new NewSearchSellerItemView(mContext);
            newSearchSellerItemView.setTag(newSearchSellerItemView);
            convertView = newSearchSellerItemView;
        } else {
            newSearchSellerItemView = (NewSearchSellerItemView) convertView.getTag();
        }
        SearchSellerItemEntity itemEntity = (SearchSellerItemEntity) mAdapterDataItemList.get(position).getData();
        // An empty string and the row position are passed along with the entity.
        newSearchSellerItemView.setData(itemEntity, "",position);
        return convertView;
    }

    private View getLineItemView(int position, View convertView) {
        SearchLineItemView lineItemView;
        if (convertView == null) {
            lineItemView = new SearchLineItemView(mContext);
            lineItemView.setTag(lineItemView);
            convertView = lineItemView;
        } else {
            lineItemView = (SearchLineItemView) convertView.getTag();
        }

        SearchLineDataEntity searchLineDataEntity = (SearchLineDataEntity) mAdapterDataItemList.get(position).getData();
        lineItemView.bindData(searchLineDataEntity,position);
        return convertView;
    }

    private View getSortView(int position, View convertView) {
        View view = null;
        if (convertView == null) {
            view = new SearchSortView(mContext);
        } else {
            view = convertView;
        }
        // Kept in the sortView field so the latest bound sort view can be reached outside getView;
        // it is reused directly, without a tag.
        sortView =  (SearchSortView) view;
        SearchProductParameter param = (SearchProductParameter) mAdapterDataItemList .get(position).getData();
        // param.sort must be non-null, or reading param.sort.type throws NullPointerException.
        sortView.applyFilterList(param.filterList);
        sortView.setActivityFilterView(param.activityBrandInfo );
        sortView.setSelectedSortType(param.sort.type);
        sortView.setPageType(pageType);
        return view;
    }

    private View getFilterView(int position, View convertView) {
        SearchFilterEntity filterEntity = (SearchFilterEntity) mAdapterDataItemList.get(position).getData();
        View view;
        if (convertView == null) {
            view = new SearchFilterView(mContext);
        } else {
            view = convertView;
        }
        ((SearchFilterView) view).setData(filterEntity);
        return view;
    }

    private View getNoMoreDataView(int position, View convertView) {
        // Inflates a fresh layout on every call and ignores convertView; with a null root, the
        // layout_* attributes on the layout's root element are not applied.
        return mInflater.inflate(R.layout.include_no_more_data_tip, null);
    }

    private View getAmongstKeywordView(int position, View convertView) {
        SearchAmongstRelationKeywordView view;
        if (convertView == null) {
            view = new SearchAmongstRelationKeywordView(mContext);
            view.setTag(view);
            convertView = view;
        } else {
            view = (SearchAmongstRelationKeywordView) convertView.getTag();
        }
        SearchAmongstKeywordEntity amongstRelationKeywordEntity = (SearchAmongstKeywordEntity) mAdapterDataItemList.get(position).getData();
        view.setData(amongstRelationKeywordEntity);
        return convertView;
    }

    /**
     * Same binding as getLineItemView for type 7, but without the tag: a recycled view is cast
     * directly and returned as is.
     */
    private View getLineItemViewUntagged(int position, View convertView) {
        SearchLineItemView lineItemView;
        if (convertView == null) {
            lineItemView = new SearchLineItemView(mContext);
            convertView = lineItemView;
        } else {
            lineItemView = (SearchLineItemView) convertView;
        }
        SearchLineDataEntity searchLineDataEntity = (SearchLineDataEntity) mAdapterDataItemList.get(position).getData();
        lineItemView.bindData(searchLineDataEntity, position);
        return lineItemView;
    }

    private View getRelationalNotesView(int position, View convertView) {
        SearchRelationalNotesView view;
        if (convertView == null) {
            view = new SearchRelationalNotesView(mContext);
            view.setTag(view);
            convertView = view;
        } else {
            view = (SearchRelationalNotesView) convertView.getTag();
        }
        SearchRelationalNotesEntity notesEntity = (SearchRelationalNotesEntity) mAdapterDataItemList.get(position).getData();
        // This writes into the entity held by the list item, so the flag and keyword stay on it
        // after binding.
        notesEntity.isForCategory = this.forCategory;
        // Example: with keyword "" the entity keeps whatever curKeyword it already had; with
        // "lipstick" that value replaces it.
        if (!TextUtils.isEmpty(keyword)) {
            notesEntity.curKeyword = keyword;
        }
        view.setData(notesEntity);
        return convertView;
    }

    private View getRelationalKeywordView(int position, View convertView) {
        SearchRelationalKeywordView view;
        if (convertView == null) {
            view = new SearchRelationalKeywordView(mContext);
            view.setTag(view);
            convertView = view;
        } else {
            view = (SearchRelationalKeywordView) convertView.getTag();
        }
        SearchRelationalKeywordEntity keywordEntity = (SearchRelationalKeywordEntity) mAdapterDataItemList.get(position).getData();
        view.setKeywords(keywordEntity.keywords,"");
        view.setListener(keywordEntity.listener);
        return convertView;
    }

    private View getNoResultTipsView(int position, View convertView) {
        // A new view is built for every call. The keyword comes from
        // SearchController.currentKeyword, not this adapter's keyword field.
        SearchNoResultTipsView view = new SearchNoResultTipsView(mContext);
        // The payload's toString is used as the tip type, so any payload object works but a null
        // payload throws NullPointerException.
        String type = mAdapterDataItemList.get(position).getData().toString();
        view.showTips(SearchController.currentKeyword, type);
        return view;
    }

    private View getBrandDetailTitleView(int position, View convertView) {
        BrandDetailTitleView view = new BrandDetailTitleView(mContext);
        // Falls back to an empty title when the list, the item or its payload is null; otherwise
        // the payload's toString is the title.
        view.setTitleName((mAdapterDataItemList != null && mAdapterDataItemList.get(position) != null && mAdapterDataItemList.get(position).getData() != null) ? mAdapterDataItemList.get(position).getData().toString() : "");
        return view;
    }
    
    private View getSellerProductTipView(int position, View convertView) {
        View view = mInflater.inflate(R.layout.include_seller_product_tip, null);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        // Creates a new view each time and puts a fixed text after the payload's string form.
        textView.setText(mAdapterDataItemList.get(position).getData().toString() + "为哈尼找到以下商品:");
        return view;
    }

    private View getEmptyResultView(int position, View convertView) {
        ListItem listItem = getItem(position);
        View view;
        if (convertView == null) {
            // The constructor receives the variant from the payload. For example,
            // showEmptyResult(2) creates a row whose payload is 2.
            view = new SearchEmptyResultView(mContext, (Integer) listItem.getData());
        } else {
            view = convertView;
        }
        ((SearchEmptyResultView) view).setViewType((Integer) listItem.getData());
        return view;
    }
}
