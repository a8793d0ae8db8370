/*
 * Relays both outcomes of a BaseCallback request, unchanged, to a wrapped callback, so a request
 * can report straight to the caller's callback.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * 带一个callback 的参数
 */
class PassThroughBaseCallback extends BaseCallback {
    final PayApi payApi;
    final BaseCallback callback;

    PassThroughBaseCallback(PayApi payApi, BaseCallback callback) {
        this.payApi = payApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload is passed on as-is with no cast, so its type is whatever the request
        // delivered, null included.
        callback.onSuccess(data);
    }

    @Override
    public void onFailed(HttpError error) {
        callback.onFailed(error);
    }
}
