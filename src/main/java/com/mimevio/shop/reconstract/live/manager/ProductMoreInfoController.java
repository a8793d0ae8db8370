/*
 * Builds the items for the extra-information section of a product page and feeds them to a
 * ProductMoreInfoAdapter through a chain of requests. refreshAllDatas clears the stored items,
 * resets paging and fetches the longer description; whether that succeeds or fails, the chain goes
 * on to the seller's live products and then to recommendations. Items carry a view-type number: 0
 * live hot products, 1 HTML description, 2 text description, 3 picture, 4 a row of up to two
 * recommendations, 5 the recommendation title. Recommendations are paged up to maxPage, with
 * load-more state reported through the LoadViewDispenser.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.live.adapter.ProductMoreInfoAdapter;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.live.model.MoreProductInfo;
import com.mimevio.shop.reconstract.live.model.RecommendProductEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情更多信息View Controller
 */

public class ProductMoreInfoController {
    /**
     * Together with productType, decides in requestSellerLiveProducts whether live hot products
     * are fetched; both are set by setmSellerLiveInfo.
     */
    private SellerInfoEntity.SellerLiveInfo mSellerLiveInfo;

    private int productType;

    /**
     * Holds the description, picture and hot-product items; recommendation items go straight to
     * the adapter and are not kept here.
     */
    private List<YMTAdapterDataItem> mProductDetailDataSource = new ArrayList<>();
    /**
     * When true, the chain stops before any live or recommendation request, leaving only the
     * description items.
     */
    private boolean isFromProductList = true;
    private int currentPageIndex = 1;
    /**
     * Once currentPageIndex passes this value, load-more is turned off, so the chain loads at most
     * pages 1 to 3.
     */
    private int maxPage = 3;

    private ProductManager mProductManager = ProductManager.getInstance();
    private String productId;
    private ProductMoreInfoAdapter mProductMoreInfoAdapter;

    private LoadViewDispenser netWorkFailsViewDispenser;

    public ProductMoreInfoController(String productId, boolean isFromProductList,
                                     ProductMoreInfoAdapter productMoreInfoAdapter) {
        this.productId = productId;
        this.isFromProductList = isFromProductList;
        this.mProductMoreInfoAdapter = productMoreInfoAdapter;
    }

    public void setmSellerLiveInfo(SellerInfoEntity.SellerLiveInfo mSellerLiveInfo, int mtype) {
        this.mSellerLiveInfo = mSellerLiveInfo;
        this.productType = mtype;
    }

    /**
     * Must be set before a recommendation request finishes, because both of its result handlers
     * call getLoadMoreEvents on it.
     */
    public void setNetWorkFailsViewDispenser(LoadViewDispenser netWorkFailsViewDispenser) {
        this.netWorkFailsViewDispenser = netWorkFailsViewDispenser;
    }

    /**
     * 刷新所有界面数据
     */
    public void refreshAllDatas() {
        mProductDetailDataSource.clear();
        currentPageIndex = 1;
        requestProductMoreDesc();
    }


    /**
     * 获取商品更多详信
     */
    public void requestProductMoreDesc() {
        mProductManager.getProductMoreDescById(productId, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // On success the description is parsed before the chain continues; on failure the
                // chain continues without it.
                parseProductMoreDesc((MoreProductInfo) data);
                requestSellerLiveProducts();

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                requestSellerLiveProducts();
            }
        });
    }

    /**
     * 来自专场才加载专场数据
     */
    public void requestSellerLiveProducts() {
        // Live products are fetched only for a non-list entry with live info set and product type
        // 1; otherwise the chain skips straight to recommendations.
        if (isFromProductList || mSellerLiveInfo == null || productType != 1) {
            loadMoreRecomendProducts();
            return;
        }
        LiveManager.getInstance().requestLiveProductByLiveId(mSellerLiveInfo.id, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                LiveHotProducts hotProducts = (LiveHotProducts) data;

                // 0: 专场热卖商品
                YMTAdapterDataItem moreInfoPicAdapterDataItem = new YMTAdapterDataItem(0, hotProducts);
                // The hot-products item is kept in the data source and also appended to the
                // adapter at once; either outcome then moves on to recommendations.
                mProductDetailDataSource.add(moreInfoPicAdapterDataItem);

                mProductMoreInfoAdapter.addMoreAdapterDataItem(moreInfoPicAdapterDataItem);
                loadMoreRecomendProducts();

            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                loadMoreRecomendProducts();

            }
        });
    }

    /**
     * 加载更多商品列表，来自我们推荐数据
     */
    public void loadMoreRecomendProducts() {
        if (isFromProductList) {
            return;
        }
        mProductManager.getRelativeProducts(productId, currentPageIndex, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                List<RecommendProductEntity> productList = (List<RecommendProductEntity>) data;
                parseRecommendData(productList);
                // The page counts as loaded even if it came back empty. With maxPage 3, after page
                // 3 the index becomes 4, which exceeds 3 and turns load-more off.
                currentPageIndex++;
                if (currentPageIndex > maxPage) {
                    netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(false);
                } else {
                    netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(true);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // A failed page turns load-more off without advancing the page index.
                netWorkFailsViewDispenser.getLoadMoreEvents().shouldLoadMore(false);
            }
        });
    }

    /**
     * 解析推荐数据
     *
     * @param data
     */
    private void parseRecommendData(List<RecommendProductEntity> data) {

        // Null or empty pages add nothing, not even the title.
        if (data == null || data.isEmpty()) {
            return;
        }

        //加上推荐标题(类型5)
        if (currentPageIndex == 1) {
            // currentPageIndex has not been advanced yet at this point, so the title item is added
            // only with the first page.
            YMTAdapterDataItem productTitleAdapterDataItem = new YMTAdapterDataItem(5, null);
            mProductMoreInfoAdapter.addMoreAdapterDataItem(productTitleAdapterDataItem);
        }

        // 每两个推荐商品组成一行(类型4)
        List<YMTAdapterDataItem> mHomeRecommendProductAdapterData = new ArrayList<>();
        List<RecommendProductEntity> tmpGuessLikeProductDatas;
        // Pairs products into rows: for five products the loop takes indexes 0–1, then 2–3, then 4
        // alone, giving three rows, each holding a subList view of the page data.
        for (int i = 0; i < data.size(); i += 2) {
            tmpGuessLikeProductDatas = data.subList(i, Math.min(data.size(), i + 2));
            YMTAdapterDataItem recommendAdapterData = new YMTAdapterDataItem(4, tmpGuessLikeProductDatas);
            mHomeRecommendProductAdapterData.add(recommendAdapterData);
            if (i == data.size() - 1) {
                break;
            }
        }

        mProductMoreInfoAdapter.addMoreAdapterDataItemList(mHomeRecommendProductAdapterData);

    }

    /**
     * 解析详细产品描述数据
     *
     * @param data
     */
    private void parseProductMoreDesc(MoreProductInfo data) {
        if (data != null) {
            // HTML descriptions use only the text and add no pictures; plain descriptions add the
            // text if present and then one item per picture.
            if (data.isHtml) {
                if (!TextUtils.isEmpty(data.text)) {
                    // 1: HTML描述
                    YMTAdapterDataItem moreInfoHtmlAdapterDataItem = new YMTAdapterDataItem(1, data);
                    mProductDetailDataSource.add(moreInfoHtmlAdapterDataItem);

                }
            } else {
                if (!TextUtils.isEmpty(data.text)) {
                    // 2: 文本描述
                    YMTAdapterDataItem moreInfoTextAdapterDataItem = new YMTAdapterDataItem(2, data);
                    mProductDetailDataSource.add(moreInfoTextAdapterDataItem);

                }

                if (data.pics != null && data.pics.size() > 0) {
                    for (String picUrl : data.pics) {
                        // 3: 图片
                        YMTAdapterDataItem moreInfoPicAdapterDataItem = new YMTAdapterDataItem(3, picUrl);
                        mProductDetailDataSource.add(moreInfoPicAdapterDataItem);
                    }
                }
            }

        }
        // Replaces the adapter list with the whole data source, even when data is null.
        mProductMoreInfoAdapter.setmAdapterDataItemList(mProductDetailDataSource);

    }


}
