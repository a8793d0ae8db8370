/*
 * Drives a product grid for one coupon. refreshData loads the first page of 10 with the current
 * country and delivery filters and fills the coupon header and sticky filter view; loadMore
 * appends the following pages, and a filter click reloads from the first page. All three paths
 * share mDatas as the adapter's running list and curPageIndex, which each successful response
 * raises by one. The loading layout shows during refreshData and also holds the empty-result view.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.common.search.adapter.SearchAdapter;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.mimevio.shop.reconstract.common.search.views.CouponSearchHeaderView;
import com.mimevio.shop.reconstract.common.search.views.SearchEmptyResultView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.mine.views.PullToRefreshGridViewWithFooterAndHeader;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchController {

    private PullToRefreshGridViewWithFooterAndHeader mGridView;
    private SearchAdapter                              mSearchAdapter;
    private CouponSearchHeaderView mCouponSearchHeaderView;

    private SearchFilterView mStickyView;
    private YMTLoadingLayout loadingLayout;
    private LoadViewDispenser loadViewDispenser;

    private SearchManager mSearchManager;
    private Context mContext;
    /**
     * Filter ids sent with every request. They start at -1 and change only through filterListener.
     */
    private int curCountryId = -1;
    private int curDeliveryId = -1;
    /**
     * Counts successful responses since the last reset, empty ones included, and is sent as the
     * page in loadMore. After refreshData succeeds it is 1.
     */
    private int curPageIndex = 0;
    /**
     * The coupon id kept from refreshData, so that loadMore and filterData query the same coupon.
     */
    private String cur_coupon_id = "";

    public CouponSearchController(Context context) {
        this.mContext = context;
        mSearchManager = SearchManager.getInstance();
    }

    /**
     * Used by both the header's filter view and the sticky view; each pick stores the id and
     * reloads through filterData.
     */
    SearchFilterView.FilterListener filterListener = new SearchFilterView.FilterListener() {
        @Override
        public void deliveryFilterClick(int id) {
            curDeliveryId = id;
            filterData();
        }

        @Override
        public void countryFilterClick(int id) {
            curCountryId = id;
            filterData();
        }
    };

    /**
     * mDatas holds every item shown; mTmpDatas is a reused buffer for the latest appended page.
     */
    private List<YMTAdapterDataItem> mDatas = new ArrayList<>();
    private List<YMTAdapterDataItem> mTmpDatas = new ArrayList<>();
    /**
     * Clears the list at once and requests page 0 with 10 items. curPageIndex is reset here,
     * so the next page index restarts after the first page.
     */
    public void refreshData(String couponId) {
        cur_coupon_id = couponId;
        curPageIndex = 0;
        loadingLayout.showLoading();
        mDatas.clear();
        mSearchAdapter.setmAdapterDataItemList(mDatas);
        mSearchManager.getSearchProdByCouponId(couponId, 0, 10, curCountryId, curDeliveryId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingLayout.hideAll();
                // Counted even when the list is empty or the response is null, so the next
                // loadMore asks for the page after this one.
                curPageIndex += 1;
                SearchResultForCouponEntity entity = (SearchResultForCouponEntity) data;
                // A null response still hides the loading view but leaves the header, sticky view
                // and list untouched.
                if (entity != null) {
                    mCouponSearchHeaderView.setData(entity);
                    // A null product list counts as zero products.
                    mStickyView.setData("", entity.countryList, entity.deliveryList, entity.prodList == null ? 0 : entity.prodList.size());
                    if (entity.prodList != null) {
                        // An empty product list is passed on, so its empty view is shown.
                        generateCouponProdData(entity.prodList, false);
                    }
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                loadingLayout.hideAll();
                GlobalUtil.shortToast(status.Msg);
            }
        });
    }

    /**
     * Requests the page at curPageIndex for cur_coupon_id. Each success counts a page even when
     * empty, appends any products, and turns off further loading once a null or empty page
     * arrives; a page of 10 keeps it on. A failure hides the loading view and leaves the count
     * unchanged.
     */
    public void loadMore() {

            mSearchManager.getSearchProdByCouponIdPaged(cur_coupon_id, curPageIndex, 10, curCountryId, curDeliveryId, new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    curPageIndex += 1;
                    SearchResultForCouponEntity entity = (SearchResultForCouponEntity) data;
                    List<SearchProductBasicEntity.SearchProductEntity> prods = entity.prodList;
                    if (prods != null) {
                        generateCouponProdData(prods, true);
                    }
                    loadViewDispenser.getLoadMoreEvents().shouldLoadMore(prods == null || prods.size() <= 0 ? false : true);
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                    loadingLayout.hideAll();
                    GlobalUtil.shortToast(status.Msg);
                }
            });
    }

    /**
     * A first load replaces mDatas and the adapter list with type-3 items, and shows a
     * SearchEmptyResultView in the loading layout when the list is empty. A load-more appends the
     * page to mDatas and passes only the new batch to the adapter; for example, 10 products
     * followed by a page of 3 leave 13 items. All three callers pass only non-null lists.
     */
    private void generateCouponProdData(List<SearchProductBasicEntity.SearchProductEntity> prods, boolean isLoadMore) {
            if (!isLoadMore){
                mDatas.clear();
                for (SearchProductBasicEntity.SearchProductEntity searchProductEntity : prods) {
                    mDatas.add(new YMTAdapterDataItem(3, searchProductEntity));
                }
                mSearchAdapter.setmAdapterDataItemList(mDatas);

                if (prods.size() <=0){
                    SearchEmptyResultView emptyView = new SearchEmptyResultView(mContext, 0);
                    loadingLayout.setEmptyViewAndShow(emptyView);
                }
            }else{
                mTmpDatas.clear();
                for (SearchProductBasicEntity.SearchProductEntity searchProductEntity : prods) {
                    mTmpDatas.add(new YMTAdapterDataItem(3, searchProductEntity));
                }
                mDatas.addAll(mTmpDatas);
                mSearchAdapter.addMoreAdapterDataItemList(mTmpDatas);
            }

    }

    // 当点击了筛选条件后重新加载数据
    private void filterData(){
        // Keeps the current items until the response arrives, then generateCouponProdData replaces
        // them, and an empty result shows the empty view. A null response or list leaves the old
        // items, with curPageIndex already at 1. The header and sticky view are not updated here.
        curPageIndex = 0;
        mSearchManager.getSearchProdByCouponId(cur_coupon_id, curPageIndex, 10, curCountryId, curDeliveryId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                curPageIndex += 1;
                loadingLayout.hideAll();
                SearchResultForCouponEntity entity = (SearchResultForCouponEntity) data;
                if (entity != null && entity.prodList != null) {
                    generateCouponProdData(entity.prodList, false);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                GlobalUtil.shortToast(status.Msg);
            }
        });
    }

    public void setmGridView(PullToRefreshGridViewWithFooterAndHeader mGridView) {
        this.mGridView = mGridView;
    }

    public void setLoadingLayout(YMTLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setmSearchAdapter(SearchAdapter mSearchAdapter) {
        this.mSearchAdapter = mSearchAdapter;
    }

    /**
     * Reads mStickyView to register filterListener on it, so setmStickyView has to run first.
     */
    public void setmHeaderView(CouponSearchHeaderView mHeaderView) {
        this.mCouponSearchHeaderView =  mHeaderView;
        this.mCouponSearchHeaderView.searchFilterView_SFV.setListener(filterListener);
        this.mStickyView.setListener(filterListener);
    }

    public void setLoadViewDispenser(LoadViewDispenser loadViewDispenser) {
        this.loadViewDispenser = loadViewDispenser;
    }

    public void setmStickyView(SearchFilterView mStickyView) {
        this.mStickyView = mStickyView;
    }

}
