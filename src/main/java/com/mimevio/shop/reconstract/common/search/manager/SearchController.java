/*
 * Runs a keyword search screen. search picks or reuses a SearchDataSource built by
 * SearchRequestFactory for the search type, shows loading, and feeds the returned ListItems to the
 * adapter, the load-more helper and the caller's callback. loadMore appends later pages from the
 * same data source. EventBus events for seller filters, filter panels, refreshes and keyword
 * clicks update the stored filter state and rerun search with the current type, keyword and
 * callback. The constructor registers the instance on EventBus, so unregisterEventBus must be
 * called when the screen goes away. currentKeyword is static and shared by every instance.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.reconstract.common.search.adapter.SearchResultAdapter;
import com.mimevio.shop.reconstract.common.search.model.FilterPanelEvent;
import com.mimevio.shop.reconstract.common.search.model.KeyWordClickEvent;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.model.SearchRefreshEvent;
import com.mimevio.shop.reconstract.common.search.model.SearchStateEvent;
import com.mimevio.shop.reconstract.common.search.model.SellerFilterEvent;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 关键词搜索的 逻辑控制器
 */
public class SearchController {


    private Context context;
    /**
     * Created lazily by search and replaced only when the search type changes.
     */
    SearchDataSource searchRequester;
    private SearchRequestFactory requestFactory;
    private PullToRefreshListView listView;
    private LoadMoreController loadMoreHelper;
    private SearchSortView sortView;
    private SearchResultAdapter adapter;
    /**
     * Starts at 0, so the first search builds a data source for whatever type it is given.
     */
    private int searchType;
    private SearchFilterContentView filterContentView;
    private SearchFilterView filterView;
    private List<ProdFilterEntity.FilterDetail> filterList;
    private AbsListView.OnScrollListener scrollListener;
    private EditText searchEditText;
    /**
     * -1 until a SellerFilterEvent arrives; the factory reads it when it builds a type-4 manager.
     */
    private int countryId = -1;
    private int deliveryId = -1;
    private String sellerId;
    private String sellerName;
    /**
     * One Sort object is shared with the product manager through setFilter.
     */
    private SearchProductParameter.Sort sort = new SearchProductParameter.Sort();
    /**
     * The callback from the last search call; load-more, retry and event-driven reruns all reuse
     * it.
     */
    private BaseCallback resultCallback;
    public static String currentKeyword;

    /**
     * 数据请求工厂
     *
     * */
    public class SearchRequestFactory {

        /**
         * Maps the type to a manager: 1 is product search with the current filters and sort, 7 is
         * coupon search, 8 is product search limited to the seller given to the constructor, 4 is
         * a seller product list with the country and delivery filters, and 3 or any other value is
         * shop search. Field values are read only at creation time, so the event handlers push
         * later filter changes into the existing manager themselves.
         */
        public SearchDataSource createSearchRequster(int searchType) {
            SearchDataSource searchRequester = null;
            switch (searchType) {
                case 1:
                    searchRequester = new ProductSearchManager(searchType);
                    ((ProductSearchManager) searchRequester).setViews(sortView, filterContentView);
                    ((ProductSearchManager) searchRequester).setFilter(filterList,sort);
                    break;
                case 7:
                    searchRequester = new CouponSearchManager(searchType, filterView);
                    break;
                case 8:
                    searchRequester = new ProductSearchManager(searchType);
                    ((ProductSearchManager) searchRequester).setBrandFilter(sellerId,sellerName);
                    ((ProductSearchManager) searchRequester).setViews(sortView, filterContentView);
                    break;
                case 4:
                    SellerProductListManager sellerProductListManager = new SellerProductListManager(searchType, scrollListener);
                    searchRequester = sellerProductListManager;
                    sellerProductListManager.setFilter(countryId, deliveryId, filterView);
                    // Replaces internalScrollListener on the load-more helper, so for type 4
                    // scroll events go to the manager's listener.
                    loadMoreHelper.setOnScrollListener(sellerProductListManager.getScrollListener());
                    break;
                case 3:
                    searchRequester = new ShopSearchManager();
                    break;
                default:
                    searchRequester = new ShopSearchManager();
                    break;
            }
            return searchRequester;
        }

    }


    /**
     * loadingLayout is assigned here before bindListeners runs, because bindListeners sets the
     * retry listener on it; the adapter and loadMoreHelper must also exist before that call.
     */
    public SearchController(Context context,SearchFilterView filterView,SearchSortView sortView,PullToRefreshListView listView,
                            YMTLoadingLayout loadingLayout, AbsListView.OnScrollListener scrollListener,
                            String sellerId,String sellerName,SearchFilterContentView filterContentView,EditText searchEditText
         ){
        this.filterView = filterView;
        this.sortView = sortView;
        this.listView = listView;
        this.loadingLayout = loadingLayout;
        this.scrollListener = scrollListener;
        this.sellerId = sellerId;
        this.sellerName = sellerName;
        this.filterContentView = filterContentView;
        this.context = context;
        this.searchEditText = searchEditText;

        this.requestFactory=new SearchRequestFactory();


        adapter = new SearchResultAdapter(context);
        // Only the load-more presenter of the LoadViewManager built on the list's inner view is
        // kept.
        loadMoreHelper = new LoadViewManager(context, listView.getRefreshableView()).getLoadMorePresenter();
        listView.getRefreshableView().setAdapter(adapter);
        bindListeners();
    }


    /**
     * Load-more and retry reuse resultCallback and currentKeyword, so both repeat the last search.
     */
    private void bindListeners(){
        EventBus.getDefault().register(this);
        loadMoreHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(resultCallback);
            }
        });
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchType,currentKeyword,resultCallback);
            }
        });
        // The scrollListener given to the constructor is required, because internalScrollListener
        // forwards every scroll callback to it.
        loadMoreHelper.setOnScrollListener(internalScrollListener);
    }

    public void setFilterList(List<ProdFilterEntity.FilterDetail> filterList){
        this.filterList = filterList;
    }

    public SearchResultAdapter getAdapter(){
        return adapter;
    }

    private YMTLoadingLayout loadingLayout;


    /**
     * Example: with searchType at 0, search(1, "shoes", cb) builds a ProductSearchManager; another
     * search(1, ...) reuses it; search(7, ...) replaces it with a CouponSearchManager.
     */
    public void search(final int searchType, String keyword, final BaseCallback callback) {
        loadingLayout.showLoading();
        currentKeyword = keyword;
        resultCallback = callback;
        if (this.searchType != searchType || searchRequester == null) {
            searchRequester = requestFactory.createSearchRequster(searchType);
            this.searchType = searchType;
        }

        searchRequester.search(keyword, new LegacyCallback() {

            @Override
            public void onSuccess(Object result) {
                List<ListItem> t = (List<ListItem>) result;
                // The caller's callback sees the rows before the adapter is updated.
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
                // When the data source reports the end, SearchStateEvent is posted and the empty
                // view for this type is shown. Otherwise the rows replace the adapter data,
                // hasMore follows whether any rows came back, and the list jumps back to the top.
                if (searchRequester.isEnd()) {
                    EventBus.getDefault().post(new SearchStateEvent());
                    adapter.showEmptyResult(searchType);
                } else {
                    adapter.setmAdapterDataItemList(t);
                    loadMoreHelper.setHasMore(t.size() > 0);
                    listView.getRefreshableView().setSelection(0);
                }
                loadingLayout.hideAll();
            }

            @Override
            public void onFailed(HttpError e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
                // The retry view stays until the user taps it, which reruns the last search.
                loadingLayout.showRetry();
            }

        });

    }

    /**
     * search must have run first, because this uses the data source it created; results go to
     * resultCallback.
     */
    public void loadMore(final BaseCallback callback) {
        searchRequester.loadNextPage(new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                List<ListItem> t = (List<ListItem>) result;
                adapter.addMoreAdapterDataItemList(t);
                // An empty page turns hasMore off.
                loadMoreHelper.setHasMore(t.size() > 0);
                if (resultCallback != null) {
                    resultCallback.onSuccess(t);
                }
            }

            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                // Passes the status and message on so the helper can show its load error.
                loadMoreHelper.onLoadError(e.status, e.msg);
                if (resultCallback != null) {
                    resultCallback.onFailed(e);
                }
            }
        });

    }


    /**
     * Forwards both scroll callbacks unchanged to the constructor's scrollListener.
     */
    AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {


            scrollListener.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };






    /**
     * Stores both ids, then pushes them into the current manager if it is a seller list or a
     * coupon search. For any other manager only the fields change, and they take effect if a
     * type-4 manager is built later. The search is rerun either way.
     */
    public void onEventMainThread(SellerFilterEvent event) {
        countryId = event.curCountryId;
        deliveryId = event.curDeliveryId;
        if (searchRequester instanceof SellerProductListManager) {
            ((SellerProductListManager) searchRequester).setFilter(countryId, deliveryId, filterView);
        }

        if (searchRequester instanceof CouponSearchManager) {
            ((CouponSearchManager) searchRequester).setSortParams(countryId, deliveryId);
        }
        search(searchType, currentKeyword, resultCallback);

    }


    /**
     * Replaces filterList, pushes it with the sort into a product manager, syncs both views, then
     * reruns the search.
     */
    public void onEventMainThread(FilterPanelEvent event) {
        filterList = event.filterList;
        if (searchRequester instanceof ProductSearchManager) {
            ((ProductSearchManager) searchRequester).setFilter(filterList,sort);
        }
        filterContentView.setSelectBrandList(filterList);
        sortView.applyFilterList(filterList);
        search(searchType, currentKeyword, resultCallback);
    }

    /**
     * Builds a FilterPanelEvent from the filters currently selected in the panel, so a refresh
     * takes the same path as applying filters.
     */
    public void onEventMainThread(SearchRefreshEvent refreshEvent){
        FilterPanelEvent filterPanelEvent = new FilterPanelEvent();
        filterPanelEvent.filterList = filterContentView.getCurrentSelectedFilters();
        onEventMainThread(filterPanelEvent);

    }


    /**
     * Appends the trimmed word after a space: "shoes" plus " red " gives "shoes red", which is
     * also written into the edit text before searching.
     */
    public void onEventMainThread(KeyWordClickEvent event) {
        currentKeyword = currentKeyword + " "
                + event.keyWord.trim();
        searchEditText.setText(currentKeyword);
        search(searchType, currentKeyword, resultCallback);

    }

    /**
     * Clears the list in place and syncs both views, but does not rerun the search.
     */
    public void clearFilters(){
        if (filterList != null) {
            filterList.clear();
        }
        filterContentView.setSelectBrandList(filterList);
        sortView.applyFilterList(filterList);
    }

    public void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }
}
