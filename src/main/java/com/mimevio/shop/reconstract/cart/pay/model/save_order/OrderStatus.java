/*
 * Status query response: main order id and order status, beyond the base result fields.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * @function 用于查询订单状态
 */
public class OrderStatus extends NewBaseResult {

    public int mainOrderId;// 主单号

    public int orderStatus;// 订单状态
}
