/*
 * Shows the user's tracked products in an adapter, loading product details from the server ten ids
 * at a time. The tracked list comes from ProductManager. Each page's entities are added to
 * hasLoadedTrackProducts only after their details arrive, and that size marks where the next page
 * starts. loadMoreEvents is told to stop once the loaded count reaches the total or no ids remain.
 * loadTrackProducts must run before loadMoreTrackProducts, since the latter reads
 * totalTrackProducts. Clearing wipes the local store and shows the empty-state row.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.adapter.TrackProductAdapter;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 追踪
 *
 */

public class TrackListenerController {

    /**
     * Null until loadTrackProducts runs.
     */
    private List<TrackProductEntity> totalTrackProducts;//追踪的商品id列表
    /**
     * Grows only after a page loads successfully, and its size is the start index of the next
     * page.
     */
    private List<TrackProductEntity> hasLoadedTrackProducts = new ArrayList<>();//已经加载了商品id列表
    /**
     * Adapter rows: type 0 for products and type 1 for the empty-state entry.
     */
    private List<YMTAdapterDataItem> products = new ArrayList<>();
    private LoadMoreEvents loadMoreEvents;
    private TrackProductAdapter trackProductAdapter;

    //清空追踪列表接口
    public interface ClearTrackListener {
        void clearProducts();
    }

    public TrackListenerController(LoadMoreEvents loadMoreEvents, TrackProductAdapter trackProductAdapter) {
        this.loadMoreEvents = loadMoreEvents;
        this.trackProductAdapter = trackProductAdapter;
    }


    //-分页加载所有追踪商品（请求服务器获取商品详情）
    public void loadTrackProducts() {
        totalTrackProducts = ProductManager.getInstance().getTrackedProducts();
        if (totalTrackProducts == null || totalTrackProducts.isEmpty()) {
            // An empty row of type 1 stands for "nothing tracked". It is kept apart from the type
            // 0 product rows.
            YMTAdapterDataItem emptyAdapterData = new YMTAdapterDataItem(1, "");
            products.add(emptyAdapterData);
            trackProductAdapter.setmAdapterDataItemList(products);
            return;
        }
        // The first page holds at most ten entries. With 25 tracked products it covers indices 0
        // to 9.
        int total = Math.min(10, totalTrackProducts.size());
        List<TrackProductEntity> trackProductEntities = totalTrackProducts.subList(0, total);
        loadProductsFromServer(trackProductEntities);
    }

    //----加载更多追踪商品
    public void loadMoreTrackProducts() {

        // getNextPageProductEntities also signals the stop itself when nothing is left, so the
        // stop may be sent twice.
        List<TrackProductEntity> nextPageIds = getNextPageProductEntities();
        if (nextPageIds != null && nextPageIds.size() > 0) {
            loadProductsFromServer(nextPageIds);
        } else {
            loadMoreEvents.shouldLoadMore(false);
        }

    }

    //----清除所有追踪记录
    public void clearTrackRecord() {

        //-----清空本地商品id
        TrackProductDaoWarp.getInstance().clear();
        //---清空适配器数据
        products.clear();
        // After clearing, the adapter holds just the single empty-state row.
        YMTAdapterDataItem emptyAdapterData = new YMTAdapterDataItem(1, "");
        products.add(emptyAdapterData);
        trackProductAdapter.setmAdapterDataItemList(products);
        loadMoreEvents.setNoMoreTipText("");
    }

    /**
     * --------------------------------内部方法---------------------------------------
     */

    /**
     * 请求服务器获取商品详情
     */
    private void loadProductsFromServer(final List<TrackProductEntity> trackProductEntities) {

        ProductManager.getInstance().requestTrackProductByIds(getProductIds(trackProductEntities), new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                //-----已经获取商品详情的ids 添加到本地缓存

                hasLoadedTrackProducts.addAll(trackProductEntities);
                List<TrackProductEntity> products = (List<TrackProductEntity>) data;
                parseTrackProducts(products);
                // With 25 tracked entries, the loaded counts go 10, 20, 25, and the stop is
                // signalled after the third page.
                if (hasLoadedTrackProducts.size() >= totalTrackProducts.size()) {
                    loadMoreEvents.shouldLoadMore(false);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // A failure only reaches the base callback, and the load-more state is left
                // unchanged.
                super.onFailed(status);
            }
        });

    }

    /**
     * 根据服务器返回的商品数据，解析已经加载的商品数据
     */
    private void parseTrackProducts(List<TrackProductEntity> prods) {
        List<YMTAdapterDataItem> pageItems = new ArrayList<>();
        for (TrackProductEntity trackProductEntity : prods) {
            YMTAdapterDataItem productAdapterData = new YMTAdapterDataItem(0, trackProductEntity);
            products.add(productAdapterData);
            pageItems.add(productAdapterData);
        }

        // Only the new items of this page are passed on.
        trackProductAdapter.addMoreAdapterDataItemList(pageItems);
    }

    /**
     * 获取下一页的（未加载）商品详情ids
     */
    public List getNextPageProductEntities() {
        List list;
        // A list size is never negative, so this is simply the loaded count.
        int nextPageStartPos = Math.max(0, hasLoadedTrackProducts.size());

        if (totalTrackProducts.size() > nextPageStartPos) {
            // With 25 tracked and 20 loaded this is subList(20, 25). The result is a view of
            // totalTrackProducts, not a copy.
            list = totalTrackProducts.subList(nextPageStartPos
                    , Math.min(totalTrackProducts.size(), nextPageStartPos + 10));  //每页加载10个id；
        } else {
            loadMoreEvents.shouldLoadMore(false);
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * 获取商品id
     */
    private List<String> getProductIds(List<TrackProductEntity> productIds) {
        // Ids keep the order of the tracked entries, so each request follows the tracked list's
        // order.
        List<String> ids = new ArrayList<>();
        for (TrackProductEntity productEntity : productIds) {
            ids.add(productEntity.id);
        }
        return ids;
    }

}
