/*
 * Loads a flash-sale promotion's base info and keeps its product id list, then fetches the
 * products in pages of at most pageCount ids. The base-info call has to succeed first, because it
 * fills productIds. Until then each page request is empty. A page's ids are removed from
 * productIds only after that page loads, so the next call asks for the following ids.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀专场商品控制器
 */
public class PromotionProdController {
    //每一页秒杀商品列表的数量
    int pageCount = 20;
    //商品id集合
    List<String> productIds = new ArrayList<>();

    ProductManager productManager = ProductManager.getInstance();

    /**
     * @param callback 接口回调
     */
    public void loadPromotionBaseInfo(String sellerId, final String promotionId, final YMTApiCallback callback) {
        productManager.getPromotionProdBaseInfo(sellerId, promotionId, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                PromotionEntity promotionEntity = (PromotionEntity) data;
                //载入秒杀商品ids
                productIds = promotionEntity.prodIds;
                //返回给调用方
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    public void loadPromotionProducts(final YMTNewApiCallback callback) {
        final List<String> prodIdList = getNeedLoadProdIdList();
        productManager.getPromotionProdList(prodIdList, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // On failure nothing is removed, so the same ids are requested again next time.
                // With 45 ids, successive pages hold 20, 20 and 5 ids, and after that the list is
                // empty.
                productIds.removeAll(prodIdList);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    private List<String> getNeedLoadProdIdList() {
        List<String> needloadProdIdList = new ArrayList<>();
        // Page size is min(pageCount, remaining). With 7 ids left, i is 7.
        int i = productIds.size() >= pageCount ? pageCount : productIds.size();
        // The ids are copied out of the subList view. A view would become invalid once removeAll
        // changes productIds, while the copy stays usable inside the callback.
        needloadProdIdList.addAll(productIds.subList(0, i));
        return needloadProdIdList;
    }
}
