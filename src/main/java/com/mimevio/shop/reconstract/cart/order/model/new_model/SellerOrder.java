/*
 * Per-seller part of an order, holding its sub-orders, extra charge items, valid and invalid
 * coupons plus a chosen coupon, totals, group id, state and the same Biz type OrderDataResult
 * uses.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家 订单
 *
 */
public class SellerOrder implements Serializable{
	
	public SellerInfoEntity sellerInfo;

	/**
	 * The detail screen walks this list in every seller order to collect sub-order ids.
	 */
	public List<SubOrder> subOrderList;
	
	public List<OrderPayItem> additionalList;
	
	public List<CouponDataItem> validCoupons;
	public List<CouponDataItem> invalidCoupons;

	public int totalPiece;
	public double totalPrice; 
	public double totalFreight;
	 
	/**
	 * 商家订单编号
	 */
	public String orderGroupId;
	
	/**
	 * 营销活动
	 */
	public OrderDataResult.Biz biz;
	
	public int stateCode;
	public String stateText;
	
	public CouponDataItem coupon;
	
}
