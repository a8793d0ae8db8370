/*
 * Runs coupon-product searches and pages through their results, turning each response into list
 * items that are handed to the caller's callback. search resets the keyword, page counter and item
 * builder. Its first response yields a header item from couponDesc, a filter item that also pushes
 * its data into the shared filter view, and the product rows. loadNextPage reuses the stored
 * keyword, sort and filter values and yields only product rows. pageNo advances only on success,
 * so a failed page is requested again on the next call.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.model.SearchFilterEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券搜索管理器
 */
public class CouponSearchManager implements SearchDataSource {

    private SearchApi searchApi;
    /**
     * Index of the next page to request: 0 for each new search, then one higher after every
     * successful response.
     */
    private int pageNo;
    /**
     * Set by search and cleared by loadNextPage; handleResult reads it to decide whether header
     * and filter items go before the product rows.
     */
    private boolean isNewSearch;

    private String keyword;
    /**
     * Dropped by each search so the next builder numbers rows from 0 and carries the new keyword.
     */
    private SearchItemBuilder itemBuilder;

    private String pageType;

    //筛选相关
    private int sortType = -1;
    /**
     * sortType and filterType both start at -1 and are sent as they are until setSortParams
     * changes them.
     */
    private int filterType = -1;
    private SearchFilterView filterView;


    /**
     * One reused list, cleared and refilled on every successful response and passed to the caller
     * as the same object, so a caller that keeps it sees it change on the next page.
     */
    private List<ListItem> resultItems;

    /**
     * The page index is mapped to a page name once; that name goes into the filter item and into
     * every row built for this manager.
     */
    public CouponSearchManager(int pageIndex, SearchFilterView filterView) {
        this.resultItems = new ArrayList<>();
        this.pageType = SearchPageTypes.getPageName(pageIndex);

        this.filterView = filterView;
        searchApi = SearchApi.getInstance();
    }

    /**
     * 设置筛选参数
     * @param sortType
     * @param filterType
     */
    public void setSortParams(int sortType, int filterType) {
        // Takes effect from the next search or loadNextPage; items already built are not filtered
        // again.
        this.sortType = sortType;
        this.filterType = filterType;
    }

    @Override
    public void search(String keyword, final BaseCallback callback) {
        this.keyword = keyword;
        // Dropping the builder here makes the first rows of this search start at position 0 with
        // the new keyword.
        this.itemBuilder = null;
        this.isNewSearch = true;
        this.pageNo = 0;

        // The first page goes through searchCouponProducts; later pages use
        // searchCouponProductsByPage with a page size of 10.
        searchApi.searchCouponProducts(keyword, pageNo, sortType,
                filterType, new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // Incremented before the result is handled, so after the first response pageNo is
                // 1 and loadNextPage asks for the second page.
                pageNo++;

                SearchResultForCouponEntity searchResultForCouponEntity = (SearchResultForCouponEntity) o;

                handleResult(searchResultForCouponEntity);

                if (callback != null) {
                    callback.onSuccess(resultItems);
                }

            }

            @Override
            public void onFailed(HttpError c) {
                // pageNo is left unchanged on failure, so the same page is asked for again on the
                // next call.
                super.onFailed(c);

                if (callback != null) {
                    callback.onFailed(c);
                }
            }
        });
    }

    @Override
    public void loadNextPage(final BaseCallback callback) {
        // Marks the coming response as a follow-up page, so handleResult adds only product rows.
        this.isNewSearch = false;

        searchApi.searchCouponProductsByPage(keyword, pageNo, 10, sortType, filterType, new BaseCallback() {

            @Override
            public void onSuccess(Object o) {

                pageNo++;

                SearchResultForCouponEntity entity = (SearchResultForCouponEntity) o;

                handleResult(entity);

                if (callback != null) {
                    callback.onSuccess(resultItems);
                }
            }

            @Override
            public void onFailed(HttpError c) {
                super.onFailed(c);

                if (callback != null) {
                    callback.onFailed(c);
                }
            }
        });

    }

    @Override
    public boolean isEnd() {
        return false;
    }


    private void handleResult(SearchResultForCouponEntity entity) {
        // Cleared first, so the list holds only this response's items.
        resultItems.clear();

        if (isNewSearch) {
            resultItems.add(new ListItem(13, entity.couponDesc));

            // prodCount is the size of this first page's prodList, e.g. 10 products give 10, not a
            // total across pages.
            resultItems.add(buildFilterItem(entity.countryList, entity.deliveryList, entity.prodList.size()));

            resultItems.addAll(getItemBuilder().buildCouponItems(entity));
        } else {
            resultItems.addAll(getItemBuilder().buildCouponItems(entity));
        }
    }


    //构建筛选内容
    private ListItem buildFilterItem(List<SearchProductBasicEntity.Country> countryList,
                    List<SearchProductBasicEntity.Delivery> deliveryList, int prodCount) {
        // The same entity goes to the filter view and into the list item, so both refer to one
        // object.
        SearchFilterEntity filterEntity = new SearchFilterEntity();
        filterEntity.countryList = countryList;
        filterEntity.deliveryList = deliveryList;
        filterEntity.curNPageType = pageType;
        filterEntity.prodCount = prodCount;

        // The filter view is refreshed each time a new search succeeds.
        this.filterView.setData(filterEntity);

        return new ListItem(4, filterEntity);
    }

    /**
     * Created on first use after each new search and reused for its later pages, so the keyword it
     * carries is the one from the latest search.
     */
    private SearchItemBuilder getItemBuilder() {
        if (itemBuilder == null) {
            itemBuilder = new SearchItemBuilder(pageType, keyword);
        }
        return itemBuilder;
    }

}
