/*
 * Contract for a retry UI that takes an exit-and-retry listener and shows a message.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

/**
 *
 * 重试加载接口
 *
 */
public interface RetryView {

    void setListener(RetryListener listener);

    void showError(String msg);
}
