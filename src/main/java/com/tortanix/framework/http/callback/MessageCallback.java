/*
 * Funnels onFailed(HttpError), onNetWorkError and onNoResult into the single onFailed(String)
 * hook, so a subclass can handle every failure by its message text.
 */
package com.tortanix.framework.http.callback;

import android.text.TextUtils;

/**
 * 将失败结果统一转为消息回调
 */
public class MessageCallback extends BaseCallback {

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);
        // Calls the base hook first, then the String overload with the error's msg, which may be
        // null.
        onFailed(error.msg);
    }

    /**
     * 没返回数据
     */
    @Override
    public void onNoResult() {
        super.onNoResult();
        // A missing result reaches the string hook as an empty message.
        onFailed("");
    }

    /**
     * 处理网络错误事件
     */
    @Override
    public void onNetWorkError(HttpError error) {
        super.onNetWorkError(error);
        onFailed(error.msg);
    }

    /**
     * 失败消息回调
     */
    public void onFailed(String msg) {
        if (TextUtils.isEmpty(msg)) {

        }
    }

    public void onExpire(String msg) {
    }
}
