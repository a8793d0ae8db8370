/*
 * Adapts a LegacyCallback reply into a call on a wrapped BaseCallback. A non-null success payload
 * is cast to FavorablesResult and handed on, a null payload is passed on as null, and a failure is
 * forwarded with its HttpError unchanged.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.pay.model.save_order.FavorablesResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

class FavorablesLegacyCallback extends LegacyCallback {
    final PayApi payApi;
    final BaseCallback callback;

    FavorablesLegacyCallback(PayApi payApi, BaseCallback callback) {
        this.payApi = payApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {

        // A null reply is passed on as null, so the caller always gets a callback.
        if (data != null) {
            // The cast throws ClassCastException for any non-null payload that is not a
            // FavorablesResult.
            FavorablesResult returnData = (FavorablesResult) data;
            callback.onSuccess(returnData);
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onFailed(HttpError error) {
        // super.onFailed is not called, so any failure handling in LegacyCallback's own onFailed
        // does not run here.
        callback.onFailed(error);
    }
}
