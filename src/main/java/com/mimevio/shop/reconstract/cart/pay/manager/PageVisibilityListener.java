/*
 * Callback pair fired when a page is shown and when it is hidden.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

//界面显示的回调
public interface PageVisibilityListener {
    void onShow();

    void onHide();
}
