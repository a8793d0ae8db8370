package com.mimevio.shop.reconstract.cart.order.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 订单列表数量
 *
 */
public class OrderListCountDataResult extends BaseResult<OrderListCountDataItem>
{

}
