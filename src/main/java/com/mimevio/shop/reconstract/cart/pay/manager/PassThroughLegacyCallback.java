/*
 * Does the same relay as PassThroughBaseCallback but is built on LegacyCallback: success payloads
 * and HttpError failures go to the wrapped BaseCallback unchanged.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

/**
 * 带一个callback 的参数
 */
class PassThroughLegacyCallback extends LegacyCallback {
    final PayApi payApi;
    final BaseCallback callback;

    PassThroughLegacyCallback(PayApi payApi, BaseCallback callback) {
        this.payApi = payApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public void onFailed(HttpError error) {
        // super.onFailed is not called, so any failure handling in LegacyCallback's own onFailed
        // does not run before the error is forwarded.
        callback.onFailed(error);
    }
}
