/*
 * Callbacks for the two outcomes of a retry prompt: give up or try again.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

/**
 *
 * 重试加载接口
 *
 */
public interface RetryListener {
    void onExit();
    void onRetry();
}
