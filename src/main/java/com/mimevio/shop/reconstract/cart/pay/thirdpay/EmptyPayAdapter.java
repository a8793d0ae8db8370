/*
 * Fallback adapter for unmatched pay types; pay2 ignores its argument and does nothing.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

/**
 * 描述：不执行任何支付操作的适配器
 */
public class EmptyPayAdapter extends PayAdapter {
    @Override
    public void pay2(Object extObj) {

    }
}
