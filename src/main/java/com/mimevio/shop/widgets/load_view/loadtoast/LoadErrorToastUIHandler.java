/*
 * Error toast contract: show with a given message, or without one.
 */
package com.mimevio.shop.widgets.load_view.loadtoast;

/**
 * 出错显示
 */
public interface LoadErrorToastUIHandler {


    void show(String errMsg);

    void show();
}
