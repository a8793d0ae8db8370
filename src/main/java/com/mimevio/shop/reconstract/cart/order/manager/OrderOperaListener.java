package com.mimevio.shop.reconstract.cart.order.manager;

import android.content.Intent;

import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;

/**
 * 订单操作即时回调接口
 * 
 *
 */
public interface OrderOperaListener {

    /**
     * 订单操作后的回调通知
     * 
     * @param operationResult 操作结果对象
     * @param operationCode 操作类型
     * @param intent 附带的Intent
     */
    public void onOrderOperated(OrderOperaResult operationResult, String operationCode,
            Intent intent);
}
