/*
 * Wraps a BaseCallback so that callers get the same success result and failure error, while
 * failures also reach the user as a toast. The wrapped callback must not be null, because both
 * paths call it without a check.
 */
package com.mimevio.shop.reconstract.mine.collect.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * 为回调再添加一层失败的包装器，统一提示失败信息
 */
class FailureToastCallback extends BaseCallback {
    final CollectManager collectManager;
    final BaseCallback callback;

    FailureToastCallback(CollectManager collectManager, BaseCallback callback) {
        this.collectManager = collectManager;
        this.callback = callback;
    }


    @Override
    public void onSuccess(Object result) {
        // super runs before forwarding, so BaseCallback's own handling comes ahead of the wrapped
        // callback's.
        super.onSuccess(result);
        callback.onSuccess(result);
    }

    @Override
    public void onFailed(HttpError error) {
        // On failure a toast with error.msg is shown, then the wrapped callback's onFailed is
        // called.
        super.onFailed(error);
        AndroidUtils.showAppToast(error.msg);
        callback.onFailed(error);
    }
}
