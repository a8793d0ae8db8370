/*
 * Loads and pages the live list shown by LiveMainAdapter. applyFilters combines the checked
 * hot-filter groups with the caller's filters and restarts from page 1, and loadPage requests the
 * next page. The first page adds header rows before the lives, and later pages are appended to the
 * adapter. A sequence number drops replies to requests that applyFilters has replaced, and
 * netLoader is told whether more pages remain or the load failed.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.adapter.LiveMainAdapter;
import com.mimevio.shop.reconstract.live.model.CountryFilterEntity;
import com.mimevio.shop.reconstract.live.model.FilterLiveParameter;
import com.mimevio.shop.reconstract.live.model.LiveEntity;
import com.mimevio.shop.reconstract.live.model.LiveListDataResult;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表item及数据控制
 */
public class LiveListController {

    private LoadMoreController loadMoreView;
    private LiveMainAdapter adapter = null;
    /**
     * Every row given to the adapter, headers included, in display order.
     */
    private List<ListItem> items = new ArrayList<ListItem>();
    private FilterLiveParameter liveParam = new FilterLiveParameter();
    private LiveRequestManager liveApi;
    /**
     * Country id sent as areaid with each request, taken from the country passed to the
     * constructor.
     */
    public int areaId = 0;
    private List<ProdFilterEntity.FilterDetail> selectedFilters = new ArrayList<ProdFilterEntity.FilterDetail>();//当前选择的某组过滤项
    private List<ProdFilterEntity> filterGroups = new ArrayList<ProdFilterEntity>();

    private int totalCount;
    private int pageCount;

    private BaseNetLoader.INetLoader netLoader;

    private int pageIndex = 1;
    private boolean loading = false;
    /**
     * Increased by applyFilters; a reply whose captured value no longer matches is ignored.
     */
    private int requestSeq = 0;

    public LiveListController(CountryFilterEntity selectedCountry, List<ProdFilterEntity> filterArray,
                              LiveMainAdapter adapter, BaseNetLoader.INetLoader netLoader,LoadMoreController loadMoreView) {
        this.loadMoreView = loadMoreView;
        this.adapter = adapter;
        this.netLoader = netLoader;
        liveApi = new LiveRequestManager();
        areaId = selectedCountry.id;
        this.filterGroups = filterArray;
    }

    public void applyFilters(List<ProdFilterEntity.FilterDetail> filterList) {
        selectedFilters.clear();
        // getCheckedFilters builds a new list on each call and returns null when there are no
        // filter groups, which this check covers.
        if(getCheckedFilters() != null && getCheckedFilters().size() > 0){
            selectedFilters.addAll(getCheckedFilters());
        }
        if(filterList != null)
            selectedFilters.addAll(filterList);

        items.clear();
        pageIndex = 1;
        pageCount = 0;
        requestSeq++;
        // Cleared so loadPage is not blocked by a request that the new sequence number has made
        // obsolete.
        loading = false;
        loadPage();
    }

    public void refresh() {
        loadPage();
    }

    public void loadPage() {
        // The guard drops overlapping requests, so a refresh during a load is ignored;
        // applyFilters supersedes any request in flight.
        if (loading) {
            return;
        }
        loading = true;

        liveParam.setFilterList(selectedFilters);
        liveParam.areaid = areaId;
        liveParam.pageindex = pageIndex;
        // Captured so the callback can tell whether applyFilters ran after this request was sent.
        final int seq = requestSeq;

        //请求分页数据
        liveApi.fetchLiveList(liveParam, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (seq != requestSeq) {
                    return;
                }
                LiveListDataResult data = (LiveListDataResult) result;
                totalCount = data.total;//过滤后的总数
                List<LiveEntity> newLives = data.list;
                if (pageIndex == 1) {
                    adapter.liveCount = totalCount;
                    // pageCount is read only from the first page's reply and kept for later pages.
                    pageCount = data.pageCount;
                    addFilterHeader();
                    // The count row carries whether any filter is selected.
                    ListItem filterTagHeader = new ListItem(LiveMainAdapter.VIEW_TYPE_LIVE_COUNT,
                            selectedFilters != null && selectedFilters.size() > 0);
                    items.add(filterTagHeader);
                }
                appendLives(newLives, pageIndex == 1 ? true : false);

                pageIndex++;
                if (loadMoreView != null) {
                    loadMoreView.setHasMore(pageIndex <= pageCount);
                }
                // Example: with pageCount 2, page 1 leaves pageIndex at 2 and reports success;
                // page 2 leaves it at 3, so load-all-over is reported. An empty result with
                // pageCount 0 reports load-all-over after the first page.
                if (pageIndex > pageCount) {
                    netLoader.onLoadAllOver();
                }else{
                    netLoader.onLoadSuccess(null);
                }
                loading = false;
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (seq != requestSeq) {
                    return;
                }
                // loading is reset so a retry can send again; pageIndex stays on the failed page.
                netLoader.onLoadFailed();
                loading = false;
            }
        });
    }

    /**
     * 生成并添加搜索面板头部及tag
     */
    private void addFilterHeader() {
        if (filterGroups != null && filterGroups.size() > 0) {
            ListItem filterHeader = new ListItem(LiveMainAdapter.VIEW_TYPE_LIVE_HOT_FILTER, filterGroups);
            items.add(filterHeader);
        }
    }

    /**
     * 追加新加载的一组直播数据
     *
     * @param newLives
     */
    List<ListItem> liveItems = new ArrayList<ListItem>();

    private void appendLives(List<LiveEntity> newLives, boolean isFilterNewData) {
        // Takes the append path when the page has lives or is a later page; a later empty page
        // only renumbers.
        if ((newLives != null && newLives.size() != 0) || !isFilterNewData) {
            if (newLives != null && newLives.size() > 0) {
                liveItems.clear();
                for (LiveEntity live : newLives) {
                    ListItem pvItem = new ListItem(LiveMainAdapter.VIEW_TYPE_LIVE, live);
                    liveItems.add(pvItem);
                }
                items.addAll(liveItems);
                if (isFilterNewData) {
                    // On the first page the adapter gets the whole list, including the header rows
                    // added just before.
                    adapter.setmAdapterDataItemList(items);
                } else {
                    adapter.addMoreAdapterDataItemList(liveItems);
                }
            }
            renumberItems();
        } else {
            if (selectedFilters != null && selectedFilters.size() != 0) {//筛选没数据才添加空数据文案
                ListItem search_empty_tip = new ListItem(LiveMainAdapter.VIEW_TYPE_FILTER_LIVE_EMPTY, null);
                items.add(search_empty_tip);
            }
            // The header rows are still shown when no lives came back.
            adapter.setmAdapterDataItemList(items);
        }
    }

    /**
     * 重新编号列表项的位置
     */
    private void renumberItems() {
        // Every row, headers included, is numbered from 1 in display order.
        for (int i = 0; i < items.size(); i++) {
            ListItem aItem = items.get(i);
            aItem.position = i + 1;
        }
    }

    //获取已选中的过滤项数据
    public List<ProdFilterEntity.FilterDetail> getCheckedFilters() {
        // Returns null when there are no groups, and an empty list when groups exist but none of
        // them is checked with options.
        List<ProdFilterEntity.FilterDetail> rtn = null;
        if (filterGroups != null && filterGroups.size() != 0) {
            rtn = new ArrayList<ProdFilterEntity.FilterDetail>();
            for (ProdFilterEntity filterGroup : filterGroups) {
                if (filterGroup.isChecked && filterGroup.list != null) {
                    List<ProdFilterEntity.FilterDetail> tmpList = filterGroup.list;
                    rtn.addAll(tmpList);
                }
            }
        }
        return rtn;
    }
}
