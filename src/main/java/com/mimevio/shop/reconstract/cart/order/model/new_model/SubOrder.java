/*
 * Sub-order under a seller order, with its own id, status, freight and coupon totals, piece count,
 * price, money and user payment item lists, payment flags, delivery data, cancel reason, product
 * list and platform.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;

import java.io.Serializable;
import java.util.List;

public class SubOrder implements Serializable {
	/**
	 * 子单ID
	 */
	public String id;

	/**
	 * 交易状态
	 */
	public int tradingStatus;

	/**
	 * 运费
	 */
	public double totalFreight;
	
	/**
	 * 优惠金额
	 */
	public double totalSellerCouponAmount;

	/**
	 * 用户备注
	 */
	public String leaveWord;
	
	/**
	 * 产品数量
	 */
	public int totalPiece;
	
	/**
	 * 产品总价
	 */
	public double totalPrice; 

	/**
	 * 金额流水列表
	 */
	public List<OrderPayItem> orderMoneyItems;
	
	/**
	 * 是否完款
	 */
	public boolean isPaid;
	
	/**
	 * 是否完成支付
	 */
	public boolean paidInFull;

	/**
	 * 配送方式
	 */
	public int deliveryType;

	/**
	 * 特殊申明，包含关税提示文案，关税申明地址
	 */
	public String deliveryInfo;

	/**
	 * 取消原因
	 */
	public String cancelReason;
	
	/**
	 * 产品列表
	 */
	public List<OrderProduct> prodList;
	
	/**
	 * 用户支付流水列表
	 */
	public List<OrderPayItem> userPayItems;
	
	/**
	 * 平台
	 */
	public int platform;

}
