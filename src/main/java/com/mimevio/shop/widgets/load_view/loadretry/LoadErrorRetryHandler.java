package com.mimevio.shop.widgets.load_view.loadretry;

/**
 *  出错后重试
 */
public interface LoadErrorRetryHandler {

    /*重试*/
    void onRetry();

    /*退出*/
    void onExit();
}
