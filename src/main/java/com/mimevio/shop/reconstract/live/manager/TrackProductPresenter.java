/*
 * Pages a locally stored list of tracked products into a list adapter, ten at a time.
 * loadFirstPage reads the whole stored list, and each page's ids are sent to fetch product
 * details. The results are appended as type-0 list items. loadedEntities counts the stored entries
 * requested successfully and decides hasMore on the load-more control. An empty store, or a
 * refresh, shows a single type-1 placeholder item. loadFirstPage must run before loadNextPage or
 * nextPage, which read allEntities.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.adapter.TrackProductAdapter;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 追踪商品列表的分页加载
 */
public class TrackProductPresenter {

    private LoadMoreController loadMoreView;
    private TrackProductAdapter adapter;
    /**
     * page info
     */
    private List<TrackProductEntity> allEntities;
    private List<TrackProductEntity> loadedEntities = new ArrayList<>();
    private List<ListItem> items = new ArrayList<>();

    public TrackProductPresenter(LoadMoreController loadMoreController, TrackProductAdapter trackProductAdapter) {
        loadMoreView = loadMoreController;
        adapter = trackProductAdapter;
    }

    public void loadFirstPage() {
        allEntities = ProductApiManager.getInstance().getTrackProducts();
        if (allEntities == null || allEntities.isEmpty()) {
            items.add(new ListItem(1,""));
            adapter.setmAdapterDataItemList(items);
        } else {
            // With 23 stored entries, the first request covers entries 0 to 9; with 4, it covers
            // all four.
            loadProductDetails(allEntities.subList(0, Math.min(10, allEntities.size())));
        }
    }

    /**
     * 下拉加载更多数据源
     */
    public void loadNextPage() {
        List<TrackProductEntity> page = nextPage();
        if (page != null && page.size() > 0) {
            loadProductDetails(page);
        } else {
            loadMoreView.setHasMore(false);
        }
    }

    public void refresh() {
        // Refresh deletes the stored tracked products, then resets paging and shows only the
        // placeholder.
        TrackProductDaoWarp.getInstance().clearAll();
        allEntities = new ArrayList<>();
        loadedEntities.clear();
        items.clear();
        items.add(new ListItem(1,""));
        adapter.setmAdapterDataItemList(items);
        loadMoreView.setNoMoreText("");
    }


    private void loadProductDetails(final List<TrackProductEntity> trackProductEntities){
        ProductApiManager.getInstance().getTrackProductList(extractIds(trackProductEntities), new BaseCallback(){
            @Override
            public void onSuccess(Object data) {
                // loadedEntities grows by the requested entries, not by the count returned, so the
                // paging position follows the stored list even if the server returns fewer
                // products.
                loadedEntities.addAll(trackProductEntities);
                List<TrackProductEntity> page = (List)data;
                appendItems(page);

                //update pagin result
                if(loadedEntities.size()>=allEntities.size()){
                    loadMoreView.setHasMore(false);
                }else{
                    loadMoreView.setHasMore(true);
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // On failure nothing is appended and loadedEntities is unchanged, so the next
                // loadNextPage requests the same page again.
                super.onFailed(error);
            }
        });
    }

    private void appendItems(List<TrackProductEntity> page) {
        for (TrackProductEntity entity : page) {
            ListItem listItem = new ListItem(0,entity);
            items.add(listItem);
        }
        adapter.setmAdapterDataItemList(items);
    }

    public List nextPage() {
        // The next page starts at the number already loaded. For example, 20 loaded of 23 returns
        // a view of entries 20 to 22, backed by allEntities.
        int start = Math.max(0, loadedEntities.size());
        if (allEntities.size() > start) {
            int end = Math.min(allEntities.size(), start + 10);
            return allEntities.subList(start, end);
        } else {
            //reach the end of list
            loadMoreView.setHasMore(false);
            return new ArrayList();
        }
    }

    private List<String> extractIds(List<TrackProductEntity> page) {
        List<String> ids = new ArrayList<>();
        for (TrackProductEntity entity : page) {
            ids.add(entity.id);
        }
        return ids;
    }




}
