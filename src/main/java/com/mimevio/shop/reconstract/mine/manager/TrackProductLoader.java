/*
 * Pages through the tracked products held by ProductApiManager in slices of 10 and turns their
 * fetched details into list items for the adapter. loadFirstPage resets the state and requests the
 * first slice, and each loadNextPage requests the slice that starts at the count of products
 * already loaded. New items are appended to one growing list that is pushed whole into the
 * adapter. The caller's callback receives each detail result via onResult, or false once nothing
 * remains. loadFirstPage or clearTracks must run before pendingProducts, because only they set
 * trackProducts.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.manager.TrackProductDaoWarp;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.mimevio.shop.reconstract.mine.adapter.TrackProductDetailAdapter;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览足迹数据分页加载器
 */
public class TrackProductLoader {

    private List<TrackProductEntity> trackProducts; // 所有足迹商品
    /**
     * 已加载的商品详情
     */
    private List<TrackProductEntity> loadedProducts = new ArrayList<>();
    /**
     * 足迹列表适配器
     */
    private TrackProductDetailAdapter adapter;
    private BaseCallback callback;
    /**
     * Grows across pages, and the adapter always receives this whole list, not only the new page.
     */
    private List<ListItem> items = new ArrayList<>();

    public TrackProductLoader(TrackProductDetailAdapter adapter, BaseCallback callback){
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * 加载第一页，返回true:数据不为空，并且继续加载，false:没有数据
     */
    public boolean loadFirstPage() {
        items.clear();
        loadedProducts.clear();

        // 加载所有浏览过的商品信息
        trackProducts = ProductApiManager.getInstance().getTrackProducts();
        if (trackProducts == null || trackProducts.isEmpty()) {
            // 没有浏览记录时放入一个空数据项
            ListItem footerItem = new ListItem(-1000000, "");
            items.add(footerItem);
            adapter.set(items);
            // The callback gets true here even though the method itself returns false.
            callback.onResult(true);
            return false;
        }

        // With 23 tracked products the first slice is indexes 0 to 9; with 4, min keeps it to
        // indexes 0 to 3.
        List<TrackProductEntity> firstPageProducts = trackProducts.subList(0, Math.min(10, trackProducts.size()));
        loadProductDetails(firstPageProducts);
        return true;
    }

    public void loadNextPage() {
        List<TrackProductEntity> pendingProducts = pendingProducts();
        if (null != pendingProducts && pendingProducts.size() > 0) {
            loadProductDetails(pendingProducts);
        } else {
            // The callback gets false when no products remain to load.
            callback.onResult(false);
        }
    }

    private void loadProductDetails(final List<TrackProductEntity> trackProductEntities) {

        ProductApiManager.getInstance().getMineProductList(extractIds(trackProductEntities), new BaseCallback() {
            @Override
            public void onSuccess(Object t) {
                // loadedProducts grows only on success, so a failed slice is requested again on
                // the next loadNextPage; its size sets where the next slice starts.
                loadedProducts.addAll(trackProductEntities);
                List<MineProductEntity> products = (List<MineProductEntity>) t;
                appendItems(products);
                callback.onResult(t);
            }
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Each product is wrapped in a MyCollectDataItem under item type 0.
     */
    private void appendItems(List<MineProductEntity> products) {
        for (MineProductEntity mineProductEntity : products) {
            MyCollectDataItem dataItem = new MyCollectDataItem(mineProductEntity);
            ListItem item = new ListItem(0, dataItem);
            items.add(item);
        }
        adapter.set(items);
    }

    /**
     * 返回下一页待加载数据
     */
    public List pendingProducts() {
        // With 23 tracked and 20 loaded, the start is 20 and the end is min(23, 30) = 23, so 3
        // remain; with 23 loaded, an empty list comes back.
        int startIndex = Math.max(0, loadedProducts.size());
        if (trackProducts.size() > startIndex) {
            int endIndex = Math.min(trackProducts.size(), startIndex + 10);
            return trackProducts.subList(startIndex, endIndex);
        }
        return new ArrayList();
    }

    /**
     * 从List中获取ID的列表
     */
    private List<String> extractIds(List<TrackProductEntity> trackProductEntities) {
        List<String> ids = new ArrayList<>();
        for (TrackProductEntity trackProductEntity : trackProductEntities) {
            ids.add(trackProductEntity.id);
        }
        return ids;
    }

    /**
     * 批量删除浏览过的商品
     */
    public boolean deleteTrackedProducts(List<String> productIds) {
        // Returns the DAO's result; the in-memory lists and the adapter are left as they are.
        return TrackProductDaoWarp.getInstance().deleteByIds(productIds);
    }

    /**
     * 清除浏览过的所有商品
     */
    public void clearTracks() {
        TrackProductDaoWarp.getInstance().clearAll();
        // Storage, the track list, the built items, the loaded count and the adapter are all
        // cleared together so none of them keeps stale entries.
        trackProducts = new ArrayList<>();
        items.clear();
        loadedProducts.clear();
        adapter.clear();
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
    }

    public void notifyAdapter() {
        // Only clears the adapter's selection; the items are not set again here.
        adapter.clearSelection();
    }
}
