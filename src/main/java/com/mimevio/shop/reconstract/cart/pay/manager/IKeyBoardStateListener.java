/*
 * Callback pair for the soft keyboard being shown or hidden.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

/**
 * 监听软键盘弹出的接口
 */
public interface IKeyBoardStateListener {

    public void onShow( );

    public void onHide( );

}
