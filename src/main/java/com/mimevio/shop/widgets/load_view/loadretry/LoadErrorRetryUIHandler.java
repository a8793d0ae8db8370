/*
 * Retry prompt contract: takes the retry and exit listener and shows a hint message.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

/**
 * 出错重试
 */
public interface LoadErrorRetryUIHandler {

    void setOnRetryListenner(LoadErrorRetryHandler loadErrorRetryHandler);

    void show(String hintMessage);
}
