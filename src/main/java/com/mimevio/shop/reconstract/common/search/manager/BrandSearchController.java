/*
 * Drives a brand product grid. refreshData fetches the brand's products with the current country
 * and delivery filters, fills the header and sticky filter view, and replaces the adapter list.
 * loadMore appends later pages, and a filter click resets paging and reloads. The adapter, loading
 * layout, header and sticky view come through setters and must be set before refreshData runs,
 * because its request and callbacks use them; the load-more dispenser is needed once loadMore
 * succeeds. mDatas is the running list behind the adapter, and curPageIndex counts the non-empty
 * pages received; all load paths share both.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import android.content.Context;
import android.view.View;

import com.mimevio.shop.reconstract.common.search.adapter.SearchAdapter;
import com.mimevio.shop.reconstract.common.search.model.BrandDetailBasicResultEntity;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.util.SearchUtils;
import com.mimevio.shop.reconstract.common.search.views.BrandHeaderView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalNotesView;
import com.mimevio.shop.reconstract.mine.views.PullToRefreshGridViewWithFooterAndHeader;
import com.mimevio.shop.reconstract.ylog.CategoryNativePoint;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchController {

    private PullToRefreshGridViewWithFooterAndHeader   mGridView;
    private SearchAdapter                              mSearchAdapter;
    private BrandHeaderView                            mHeaderView;
    private SearchFilterView                           mStickyView;
    private YMTLoadingLayout                           loadingLayout;
    private LoadViewDispenser                          loadViewDispenser;
    private BrandSimpleEntity brandEntity;
    private BrandDetailBasicResultEntity detailEntity; // 记录model最新数据

    /**
     * Shared instance from SearchManager.getInstance(); every request in this class goes through
     * it.
     */
    private SearchManager mSearchManager;
    private String curBrandOrCategoryName = "";
    public String curNPageType = "";
    /**
     * Filter ids sent with every request. They start at -1 and change only through filterListener.
     */
    public int curDeliveryId = -1;
    public int curCountryId = -1;
    /**
     * Counts the non-empty pages received since the last reset, and is passed to the paged request
     * in loadMore.
     */
    private int curPageIndex = 0;
    private Context mContext;
    /**
     * Its size picks the logging label in filterListener: more than one entry gives
     * "classification_child".
     */
    private List<BrandSimpleEntity> brandEntityList = new ArrayList<>();

    public BrandSearchController(Context context) {
        this.mContext = context;
        mSearchManager = SearchManager.getInstance();
    }

    /**
     * mDatas is the full item list handed to the adapter; mTmpDatas is a reused buffer that holds
     * only the latest appended page.
     */
    List<YMTAdapterDataItem> mDatas = new ArrayList<>();
    List<YMTAdapterDataItem> mTmpDatas = new ArrayList<>();
    /**
     * Stores the brand that loadMore and both listeners later read, then shows the loading view
     * until the request succeeds or fails.
     */
    public void refreshData(final BrandSimpleEntity brandEntity) {
        this.brandEntity = brandEntity;
        loadingLayout.showLoading();
        mSearchManager.getSearchProductByBrand(brandEntity, curCountryId, curDeliveryId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingLayout.hideAll();
                detailEntity = (BrandDetailBasicResultEntity) data;
                // Reset before generateProdData, which raises it to 1 when the first page has
                // products, so the next loadMore passes 1.
                curPageIndex = 0;
                mDatas.clear();
                mSearchAdapter.setmAdapterDataItemList(mDatas);
                // The header and sticky view are set up before the products. generateProdData
                // clears mDatas when isLoadMore is false, so the 1000 item added by initGirdView
                // does not stay in the list after a non-empty load; no adapter shows type 1000.
                initGirdView(brandEntity, detailEntity);
                generateProdData(detailEntity.prodList, false);
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                loadingLayout.hideAll();
                // A failure leaves the earlier list and header as they were.
                GlobalUtil.shortToast(status.Msg);
            }
        });

    }

    /**
     * Does nothing until refreshData has set brandEntity. Each success appends the page through
     * generateProdData and tells the load-more view whether to continue. A failure only shows a
     * toast and leaves curPageIndex unchanged.
     */
    public void loadMore() {
        if (brandEntity != null) {
            mSearchManager.getSearchProdByBrandPaged(brandEntity, 10, curPageIndex, curCountryId, curDeliveryId, new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    SearchProductBasicEntity entity1 = (SearchProductBasicEntity) data;
                    generateProdData(entity1.prodList, true);
                    // Loading continues only while pages come back non-empty. For example, a page
                    // of 10 keeps it on, and a page of 0 items or a null list switches it off.
                    loadViewDispenser.getLoadMoreEvents().shouldLoadMore(entity1 == null || entity1.prodList == null || entity1.prodList.size() <= 0 ? false : true);
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                    GlobalUtil.shortToast(status.Msg);
                }
            });
        }
    }

    // 当点击了筛选条件后重新加载数据
    private void filterData(){
        // Clears the list and page count at once, so the grid stays empty while the filtered
        // request runs. No loading view is shown, and the header and sticky view keep their last
        // data.
        curPageIndex = 0;
        mDatas.clear();
        mSearchAdapter.setmAdapterDataItemList(mDatas);
        mSearchManager.getSearchProductByBrand(brandEntity, curCountryId, curDeliveryId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BrandDetailBasicResultEntity entity = (BrandDetailBasicResultEntity) data;
                // If the filtered result is null or empty, generateProdData adds nothing, so the
                // list stays empty and curPageIndex stays 0.
                generateProdData(entity.prodList, false);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                GlobalUtil.shortToast(status.Msg);
            }
        });
    }

    private void initGirdView(BrandSimpleEntity brandEntity, BrandDetailBasicResultEntity entity) {
        mHeaderView.setData(brandEntity, entity);
        // This first call runs before the null check below, so it tolerates a null prodList.
        mStickyView.setData("", entity.countryList, entity.deliveryList, entity.prodList == null ? 0 : entity.prodList.size());
        // The sticky view is hidden when the response has no products; with products it is filled
        // again and a placeholder item heads the list.
        if (entity != null && entity.prodList != null && entity.prodList.size() > 0) {
            mStickyView.setData("", entity.countryList, entity.deliveryList, entity.prodList.size());
            // 1000: sticky filter view item
            mDatas.add(new YMTAdapterDataItem(1000, null));
            mSearchAdapter.setmAdapterDataItemList(mDatas);
        } else {
            mStickyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list changes nothing, not even curPageIndex. Otherwise the method counts one
     * page, stamps each product with curNPageType and wraps it as a type-3 item. A first load
     * replaces mDatas and the adapter list, and a load-more appends. Example: a refresh with 10
     * products leaves curPageIndex at 1 and 10 items; a following page of 4 makes them 2 and 14.
     */
    private void generateProdData(List<SearchProductBasicEntity.SearchProductEntity> prodList, boolean isLoadMore) {
        if (prodList != null && prodList.size() > 0){
            curPageIndex++;
            if (!isLoadMore) {
                mDatas.clear();
                for (SearchProductBasicEntity.SearchProductEntity searchProductEntity :prodList) {
                    searchProductEntity.curNPageType = curNPageType;
                    mDatas.add(new YMTAdapterDataItem(3, searchProductEntity));
                }
                mSearchAdapter.setmAdapterDataItemList(mDatas);
            }else{
                // The buffer is cleared so that only this page's items go to
                // addMoreAdapterDataItemList, while mDatas gets the same items and stays the
                // complete list.
                mTmpDatas.clear();
                for (SearchProductBasicEntity.SearchProductEntity searchProductEntity :prodList) {
                    searchProductEntity.curNPageType = curNPageType;
                    mTmpDatas.add(new YMTAdapterDataItem(3, searchProductEntity));
                }
                mDatas.addAll(mTmpDatas);
                mSearchAdapter.addMoreAdapterDataItemList(mTmpDatas);
            }
        }
    }

    /**
     * Builds the text from brandEntityList through String.valueOf, so each entry's text comes from
     * its toString. An empty list returns the stored field unchanged.
     */
    public String getCurrentName() {
        for (int i = 0; i < brandEntityList.size(); i++) {
            curBrandOrCategoryName = curBrandOrCategoryName + String.valueOf(brandEntityList.get(i)) + " ";
            if (i == brandEntityList.size() - 1) {
                curBrandOrCategoryName = curBrandOrCategoryName + String.valueOf(brandEntityList.get(i));
            }
        }
        return curBrandOrCategoryName;
    }

    /**
     * Each of the three overloads opens the note search result with its own arguments and logs the
     * click. The label is "classification_child_brand" when brandEntity.assortmentType is 2 and
     * "classification_child" otherwise, so these overloads rely on refreshData having set
     * brandEntity.
     */
    SearchRelationalNotesView.RelationalNoteViewClickListener noteViewClickListener = new SearchRelationalNotesView.RelationalNoteViewClickListener() {
        @Override
        public void noteViewClick(String keyword) {
            SearchUtils.openSearchResultByNote(mContext, keyword, false);
            CategoryNativePoint.getInstance().subCategoryRelativeNoteClick(brandEntity.assortmentType != 2 ?
                    "classification_child"
                    : "classification_child_brand");
        }

        @Override
        public void noteViewClick(String keyword, boolean isForCategory) {
            SearchUtils.openSearchResultByNote(mContext, keyword, isForCategory);
            CategoryNativePoint.getInstance().subCategoryRelativeNoteClick(brandEntity.assortmentType != 2 ?
                    "classification_child"
                    : "classification_child_brand");
        }

        @Override
        public void noteViewClick(String keyword, boolean isForCategory, boolean isNeedShowKeyword) {
            SearchUtils.openSearchResultByNote(mContext, keyword, isForCategory, isNeedShowKeyword);
            CategoryNativePoint.getInstance().subCategoryRelativeNoteClick(brandEntity.assortmentType != 2 ?
                    "classification_child"
                    : "classification_child_brand");
        }
    };

    /**
     * Shared by the header's filter view and the sticky view, so a pick in either one stores the
     * id, reloads through filterData and logs the click.
     */
    SearchFilterView.FilterListener filterListener = new SearchFilterView.FilterListener() {
        @Override
        public void deliveryFilterClick(int id) {
            curDeliveryId = id;
            filterData();
            CategoryNativePoint.getInstance().subCategoryShippingFilterClick(brandEntityList.size() > 1 ?
                    "classification_child"
                    : "classification_child_brand");
        }

        @Override
        public void countryFilterClick(int id) {
            curCountryId = id;
            filterData();
            CategoryNativePoint.getInstance().subCategoryCountryFilterClick(brandEntityList.size() > 1 ?
                    "classification_child"
                    : "classification_child_brand");
        }
    };

    public void setmSearchAdapter(SearchAdapter mSearchAdapter) {
        this.mSearchAdapter = mSearchAdapter;
    }

    public void setLoadingLayout(YMTLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    /**
     * Besides storing the header, wires its note view to noteViewClickListener and its filter view
     * to filterListener, so clicks there reach this controller.
     */
    public void setmHeaderView(BrandHeaderView mHeaderView) {
        this.mHeaderView = mHeaderView;
        this.mHeaderView.note_V.setListener(noteViewClickListener);
        this.mHeaderView.searchFilterView_SFV.setListener(filterListener);
    }

    public void setmGridView(PullToRefreshGridViewWithFooterAndHeader mGridView) {
        this.mGridView = mGridView;
    }

    public void setmStickyView(SearchFilterView mStickyView) {
        this.mStickyView = mStickyView;
        this.mStickyView.setListener(filterListener);
    }

    public void setLoadViewDispenser(LoadViewDispenser loadViewDispenser) {
        this.loadViewDispenser = loadViewDispenser;
    }

    /**
     * Set this before loading, because generateProdData copies the current value onto each product
     * as it is added.
     */
    public void setCurNPageType(String curNPageType) {
        this.curNPageType = curNPageType;
    }

}
