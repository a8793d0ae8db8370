/*
 * LegacyCallback for order submission that does nothing on success and, on failure, shows the
 * server's error message in an app toast. It keeps the activity it was created for.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * 下单失败callback
 *
 */
class SaveOrderFailureCallback extends LegacyCallback {
    final SaveOrderActivity activity;

    SaveOrderFailureCallback(SaveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailed(HttpError error) {
        AndroidUtils.showAppToast(error.msg);
    }
}
