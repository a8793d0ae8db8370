/*
 * Adapts a collection-status response for a caller: after the base handling, a success hands on
 * only the `list` field of the `ProductCollectionStatus`, and a failure is relayed unchanged.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.model.ProductCollectionStatus;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

/**
 * 收藏商品回调
 */
class ProductCollectionCallback extends LegacyCallback {
    final ProductApiManager owner;
    final BaseCallback callback;

    ProductCollectionCallback(ProductApiManager owner, BaseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The cast assumes the request was parsed as `ProductCollectionStatus`.
        ProductCollectionStatus serverData = (ProductCollectionStatus) result;
        callback.onSuccess(serverData.list);
    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);
        callback.onFailed(error);
    }
}
