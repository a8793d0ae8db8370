/*
 * Response carrying a list of orders on top of the NewBaseResult fields.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class OrderListDataResult extends NewBaseResult{

	public List<OrderDataResult> orders;
}
