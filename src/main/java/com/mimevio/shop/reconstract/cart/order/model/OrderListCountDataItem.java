/*
 * Holds per-state order counts as public int fields on top of NewBaseResult; any count never
 * assigned stays 0.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class OrderListCountDataItem extends NewBaseResult {
	
	public int orderCount;
	public int orderShowCount;
	public int waitOrderConfirm;
	public int waitOrderPayCount;//待付款
	public int waitOrderReceived;//待收货
	public int waitOrderVoteCount;//待评价(已完成)

}
