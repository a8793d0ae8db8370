/*
 * Fills the product detail "more info" list in two chained steps. First the description modules
 * come either from a versioned detail snapshot or from the description endpoint, and are turned
 * into typed `ListItem` rows that replace the adapter's list. Then, whether that step succeeded or
 * not, pages of related products are fetched and appended in rows of two. The load-more state is
 * updated through the `LoadViewManager`. `setLoadViewManager` must be called before
 * `loadProductDetail`, because the recommend step dereferences it.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.live.adapter.ProductMoreInfoAdapter;
import com.mimevio.shop.reconstract.live.model.MoreProductInfo;
import com.mimevio.shop.reconstract.live.model.PicTxtEntity;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.RecommendProducts;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情列表获取数据
 */
public class ProductDetailListLoader {
    private ProductMoreInfoAdapter adapter;
    private ProductApiManager dataManager;
    private LoadViewManager loadViewManager;
    private String productId;
    /**
     * Holds the description rows. Only `loadProductDetail` clears it, so calling
     * `loadProductModules` on its own again appends a second copy of the modules.
     */
    private List<ListItem> adapterItems = new ArrayList<>();

    private boolean skipRecommend = true;
    /**
     * When true, the description comes from the `descriptionExtra` of the detail snapshot for
     * `version`, instead of from the description endpoint.
     */
    private boolean hasFullDetail;
    private String version;

    //相关推荐分页
    private int currentPage = 1;
    /**
     * Related-product paging stops after this page: with 3, the pages 1, 2 and 3 are loaded and
     * then `hasMore` turns false.
     */
    private int maxPage = 3;

    /**
     * Does not set the `LoadViewManager`; without `setLoadViewManager` the recommend step would
     * dereference null.
     */
    public ProductDetailListLoader(String productId, boolean skipRecommend, boolean hasFullDetail, String version, ProductMoreInfoAdapter adapter) {
        this.dataManager = ProductApiManager.getInstance();
        this.productId = productId;
        this.skipRecommend = skipRecommend;
        this.adapter = adapter;
        this.hasFullDetail = hasFullDetail;
        this.version = version;
    }

    public void setLoadViewManager(LoadViewManager loadViewManager) {
        this.loadViewManager = loadViewManager;
    }

    /**
     * 加载产品更多详情
     */
    public void loadProductDetail() {
        adapterItems.clear();
        // Resetting to 1 makes the next recommend page request page 1 and add the title row again.
        currentPage = 1;

        if (hasFullDetail) {
            dataManager.getProductDetailByVersion(productId, version,new BaseCallback() {
                @Override
                public void onSuccess(Object serverData) {
                    super.onSuccess(serverData);
                    if(serverData instanceof ProductDetailEntity) {
                        ProductDetailEntity temp = (ProductDetailEntity)serverData;
                        // If the snapshot has no `descriptionExtra`, `buildModuleItems` is skipped
                        // and the adapter keeps its previous description rows.
                        if(temp != null && temp.descriptionExtra != null) {
                            buildModuleItems(temp.descriptionExtra);
                        }
                    }
                    // The recommend step is chained inside the callbacks, so the description rows
                    // are set before any product rows are appended.
                    loadRecommendPage();
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    loadRecommendPage();
                }
            });
        } else {
            loadProductModules();
        }
    }

    /**
     * 操作网络获取商品模块数据
     */
    public void loadProductModules() {
        dataManager.getMoreProductInfo(productId, new BaseCallback() {
            @Override
            public void onSuccess(Object serverData) {
                super.onSuccess(serverData);
                buildModuleItems((MoreProductInfo) serverData);
                // The recommend step follows on both success and failure, so a failed description
                // still leaves the related products to load.
                loadRecommendPage();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                loadRecommendPage();
            }
        });
    }

    /**
     * 加载更多商品数据
     */
    public void loadRecommendPage() {
        // When recommendations are skipped, only the load-more footer is switched off and no
        // request is made.
        if (skipRecommend) {
            //跳过相关推荐加载
            loadViewManager.getLoadMorePresenter().setHasMore(false);
        } else {
            dataManager.getRecommendProducts(productId, currentPage, new BaseCallback() {
                @Override
                public void onSuccess(Object serverResult) {
                    if (serverResult != null && serverResult instanceof RecommendProducts) {
                        RecommendProducts data = (RecommendProducts) serverResult;
                        appendRecommendItems(data.list);
                        // The counter moves on after the append, so `appendRecommendItems` still
                        // sees 1 on the first page. Tracing it: page 1 gives 2 and more stays on;
                        // page 3 gives 4, which exceeds `maxPage` and turns it off.
                        currentPage++;
                        if (currentPage > maxPage) {
                            loadViewManager.getLoadMorePresenter().setHasMore(false);
                        } else {
                            loadViewManager.getLoadMorePresenter().setHasMore(true);
                        }
                    } else {
                        // A null or differently typed result still advances the page and keeps
                        // load-more on.
                        currentPage++;
                        loadViewManager.getLoadMorePresenter().setHasMore(true);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    // A failed page stops paging and leaves `currentPage` unchanged.
                    loadViewManager.getLoadMorePresenter().setHasMore(false);
                }
            });
        }
    }

    //追加相关推荐商品
    private void appendRecommendItems(List<GlobalProductEntity> list) {
        // An empty page adds nothing, not even the title row.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ListItem> items = new ArrayList<>();
        // 构成Item数据：标题＋商品行Item
        if (currentPage == 1) {
            // The title row goes straight to the adapter, ahead of this page's product rows.
            ListItem titleItem = new ListItem(4,null);
            adapter.addMoreAdapterDataItem(titleItem);
        }

        // Products are paired into rows. With 5 products the rows are [0,2), [2,4) and [4,5), so
        // an odd count leaves one product in the last row. The rows hold `subList` views backed by
        // the server list.
        for (int i = 0, plen = list.size(); i < plen; i += 2) {
            int next = i + 2;
            next = Math.min(list.size(), next);
            List<GlobalProductEntity> curList = list.subList(i, next);

            ListItem item = new ListItem(3,curList);
            items.add(item);
            if (i == list.size() - 1) {
                break;
            }
        }

        adapter.addMoreAdapterDataItemList(items);
    }

    //构成描述数据列表
    private void buildModuleItems(MoreProductInfo data) {
        if (data != null && data.moduleList != null) {
            for (PicTxtEntity entity : data.moduleList) {
                ListItem item = null;
                // Module types other than 1, 2 and 3 add no rows.
                switch (entity.moduleType) {
                    case 1://标题+描述+图片
                        item = new ListItem(5,entity.title);
                        adapterItems.add(item);
                        // 描述模块文本内容
                        if (!TextUtils.isEmpty(entity.text)) {
                            item = new ListItem(1,entity.text);
                            adapterItems.add(item);
                        }
                        if (entity.picList != null && entity.picList.size() > 0) {
                            for (String pic : entity.picList) {
                                item = new ListItem(2,pic);
                                adapterItems.add(item);
                            }
                        }
                        break;
                    case 2://子标题+描述+图片
                        item = new ListItem(6,entity.title);
                        adapterItems.add(item);
                        // 描述模块文本内容
                        if (!TextUtils.isEmpty(entity.text)) {
                            item = new ListItem(1,entity.text);
                            adapterItems.add(item);
                        }
                        if (entity.picList != null && entity.picList.size() > 0) {
                            for (String pic : entity.picList) {
                                item = new ListItem(2,pic);
                                adapterItems.add(item);
                            }
                        }
                        break;
                    case 3://参数列表
                        item = new ListItem(5,entity.title);
                        adapterItems.add(item);
                        // A parameter module becomes a type-5 title row followed by one type-7 row
                        // that holds the whole property list.
                        item = new ListItem(7,entity.propertyList);
                        adapterItems.add(item);
                        break;
                }

            }
        }
        // Runs even when `data` or its module list is null, so the adapter is set to whatever the
        // accumulated list holds.
        adapter.setmAdapterDataItemList(adapterItems);
    }

}
