/*
 * Defines one callback that receives an order operation result, an action string and an Android
 * Intent.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import android.content.Intent;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;

/**
 * 订单状态变化
 */
public interface IOrderStateChangeListener {
    void onTradingStatusChange(OrderOperaResult orderDataResult, String action, Intent data);
}
