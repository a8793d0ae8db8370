/*
 * Response carrying a list of refund entries on top of NewBaseResult fields.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class RefundOrderListResult extends NewBaseResult{
	
	public List<RefundOrder> refundList;
	
}
