/*
 * Turns seller search replies into ListItem rows and pages through them. search resets paging and
 * calls the seller search API, and each reply refills items. When page 0 returns exactly one
 * seller, items gets that seller's header, filter and product rows; otherwise SearchItemBuilder
 * builds rows for several sellers. Later loadNextPage calls follow that choice: single-seller mode
 * fetches the seller's products ten at a time, and the other mode requests the next seller page.
 * pageIndex, singleSeller, sellerId and noMore are shared by both paths, and setFilter must run
 * before scrolling or a single-seller reply, because filterView is used without a null check.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import android.view.View;
import android.widget.AbsListView;

import com.mimevio.shop.reconstract.common.search.model.SearchFilterEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerProductsResultEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerResultEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理卖家搜索结果列表，包含了一系列转换封装(转为listitem)
 */
public class SellerProductListManager implements SearchDataSource {

    /**
     * Holds the rows of the latest seller page only. requestPage clears it, and its callback
     * receives this same list object, so a caller keeping the reference sees it emptied by the
     * next request.
     */
    private List<ListItem> items = new ArrayList<>();

    private String nPageType;
    private int pageIndex;
    /**
     * Stays -1 until setFilter sets it, and is passed unchanged to both search calls.
     */
    private int countryId = -1;
    private int deliveryId = -1;

    private String keyword;
    private SearchApi config;
    private boolean singleSeller;

    private SearchFilterView filterView;
    private AbsListView.OnScrollListener externalScrollListener;

    private String sellerId = "";

    /**
     * Set after each reply from whether that reply was empty; isEnd reports it.
     */
    public boolean noMore = false;

    private SearchItemBuilder converter;

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Forwards first, then toggles the floating filter. In single-seller mode items holds
            // the seller row at index 0 and the filter row at index 1. With firstVisibleItem 2
            // both are off screen and the view shows; at 1, or in multi-seller mode, it is hidden.
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            // 单个卖家时，滚动过头部后显示筛选条件
            filterView.setVisibility(firstVisibleItem >= 2 && singleSeller ? View.VISIBLE : View.GONE);
        }
    };

    public AbsListView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * @param pageType
     * @param externalScrollListener
     */
    public SellerProductListManager(int pageType, AbsListView.OnScrollListener externalScrollListener) {
        // The page type is kept as its page name, which is later handed to SearchItemBuilder and
        // to the filter entity.
        nPageType = SearchPageTypes.getPageName(pageType);
        config = SearchApi.getInstance();
        this.externalScrollListener = externalScrollListener;
    }

    public void setFilter(int countryId, int deliveryId, SearchFilterView filterView) {
        this.countryId = countryId;
        this.deliveryId = deliveryId;
        this.filterView = filterView;
    }

    /**
     * A new keyword restarts paging at 0, drops the previous rows and builds rows with the new
     * keyword.
     */
    @Override
    public void search(String keyword, BaseCallback callback) {
        this.keyword = keyword;
        converter = null;
        pageIndex = 0;
        requestPage(pageIndex, callback);
    }

    @Override
    public void loadNextPage(final BaseCallback callback) {
        // singleSeller comes from the last seller search reply and decides whether paging
        // continues through that seller's products or through the seller list.
        if (singleSeller) {
            loadSellerPage(sellerId, callback);
        } else {
            // Requests the current pageIndex, which the last seller reply set to its page plus
            // one.
            loadFirstPage(callback);
        }
    }

    /**
     * 是否已经到最后一页
     *
     * @return
     */
    @Override
    public boolean isEnd() {
        return noMore;
    }

    /**
     * 加载单个卖家的下一页商品
     */
    private void loadSellerPage(String sellerId, final BaseCallback callback) {
        // Uses pageIndex as the seller search left it. After page 0 it is 1, so the first product
        // fetch asks for page 1, then 2, and so on.
        fetchProducts(sellerId, pageIndex, countryId, deliveryId, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                pageIndex++;
                // result is the row list built in fetchProducts; an empty list sets noMore.
                noMore = ((List<?>) result).isEmpty();
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }

    public void fetchProducts(String sellerId, int pageIndex, int countryId, int deliveryId, final BaseCallback callback) {
        // The page size is fixed at 10. The shared converter turns the reply into rows, so the
        // rows carry the keyword of the latest search.
        config.searchSellerProducts(sellerId, 10, pageIndex, countryId, deliveryId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                SearchSellerProductsResultEntity resultEntity = (SearchSellerProductsResultEntity) result;
                List<ListItem> items = getConverter().buildProductRows(resultEntity.list, 0);
                callback.onSuccess(items);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);

            }
        });
    }

    private void loadFirstPage(final BaseCallback callback) {
        requestPage(pageIndex, callback);
    }

    private void requestPage(final int page, final BaseCallback callback) {
        // Cleared before the call, so a failed or empty reply leaves no stale rows behind.
        items.clear();

        config.searchSellers(keyword, page, countryId, deliveryId, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Set from the requested page rather than incremented, so page 0 always leads to
                // 1.
                pageIndex = page + 1;
                SearchSellerResultEntity resultEntity = (SearchSellerResultEntity) result;

                // 过滤空数据
                StringUtils.removeNulls(resultEntity.list);

                // Nulls are removed first, so a page holding only nulls counts as empty. In that
                // case the rows are not rebuilt, singleSeller and sellerId keep their earlier
                // values, and noMore becomes true.
                if (resultEntity.list.size() > 0) {
                    handleResult((SearchSellerResultEntity) result);
                }

                noMore = resultEntity.list.size() == 0 ? true : false;
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    private void handleResult(SearchSellerResultEntity result) {
        items.clear();
        // pageIndex is already page + 1 here, so single-seller mode is chosen only for a page-0
        // reply with exactly one seller. A later page with one seller still gets multi-seller
        // rows.
        singleSeller = result.list.size() == 1 && pageIndex == 1;
        if (singleSeller) {
            // Kept for loadNextPage, which then pages this seller's products.
            sellerId = result.list.get(0).sellerInfo.id;
            addSingleSellerItems(result);
        } else {
            addProductItems(result);
        }
    }

    private void addSingleSellerItems(SearchSellerResultEntity result) {
        // 9: 卖家信息
        items.add(new ListItem(9, result.list.get(0).sellerInfo));

        SearchSellerItemEntity sellerEntity = result.list.get(0);
        List<SearchProductBasicEntity.Country> countries;
        List<SearchProductBasicEntity.Delivery> deliveries;

        countries = sellerEntity.countryList;
        deliveries = sellerEntity.deliveryList;

        // Counts only the products in this reply, and gives 0 when prodList is null.
        int count = sellerEntity.prodList == null ? 0 : sellerEntity.prodList.size();
        items.add(buildFilterItem(countries, deliveries, count));

        List<ListItem> products = getConverter().buildProductRows(sellerEntity.prodList, 0);
        items.addAll(products);
    }

    private void addProductItems(SearchSellerResultEntity result) {
        List<ListItem> sellerItems = getConverter().buildSellerItems(result);
        items.addAll(sellerItems);
    }

    private ListItem buildFilterItem(List<SearchProductBasicEntity.Country> countries, List<SearchProductBasicEntity.Delivery> deliveries, int count) {
        SearchFilterEntity filterEntity = new SearchFilterEntity();
        filterEntity.countryList = countries;
        filterEntity.deliveryList = deliveries;
        filterEntity.curNPageType = nPageType;
        filterEntity.prodCount = count;
        // The same entity backs the floating filterView and the list row, so both show the same
        // options and count.
        filterView.setData(filterEntity);
        // 4: 筛选条件
        return new ListItem(4, filterEntity);
    }

    /**
     * Built on first use after each new search with its keyword, and reused for its later pages.
     */
    private SearchItemBuilder getConverter() {
        if (converter == null) {
            converter = new SearchItemBuilder(nPageType, keyword);
        }
        return converter;
    }

}
