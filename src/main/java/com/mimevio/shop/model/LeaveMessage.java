/*
 * Holds one buyer message on an order, read from JSON. The LeaveWord key goes into mMessage, and
 * BuyerId is read as an int, not a String.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 买家留言信息模型
 */
public class LeaveMessage implements IItem {
	/**
	 * Fixed serialization id for the Serializable IItem contract.
	 */
	private static final long serialVersionUID = 1L;

	/** 添加时间 **/
	@SerializedName(value = "AddTime")
	public Date mAddTime;

	/** 订单ID **/
	@SerializedName(value = "OrderId")
	public String mOrderId;

	/** 买家ID **/
	@SerializedName(value = "BuyerId")
	public int mBuyerId;

	/** 买家名字 **/
	@SerializedName(value = "BuyerName")
	public String mBuyerName;

	/** 留言内容 **/
	@SerializedName(value = "LeaveWord")
	public String mMessage;
	
}
