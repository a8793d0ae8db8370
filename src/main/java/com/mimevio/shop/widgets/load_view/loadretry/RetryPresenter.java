/*
 * Passes listener registration and error display straight through to the RetryView given at
 * construction, so callers drive any retry UI through this one type.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

import android.content.Context;

/**
 *
 * 重试视图控制类
 *
 */
public class RetryPresenter {
    private Context context;
    private RetryView retryView;

    public RetryPresenter(Context context, RetryView retryView) {
        this.context = context;
        this.retryView = retryView;
    }


    public void setListener(RetryListener listener) {
        retryView.setListener(listener);
    }

    public void showError(String msg) {
        retryView.showError(msg);
    }
}
