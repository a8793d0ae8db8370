/*
 * Envelope that Gson fills from a platform reply; callers read the fields they need and check
 * isSuccess.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求后，平台返回的消息
 */
public class ResponseMessage implements IItem {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared as Object, so Gson fills it with its own generic maps, lists, strings or numbers.
	 */
	@SerializedName("Result")
	public Object result;

	@SerializedName("EncryptStr")
	public String encryptStr;

	/**
	 * 状态
	 */
	@SerializedName("Status")
	public int status = 0;

	@SerializedName("ServerTime")
	public String serverTime;

	@SerializedName("OrderId")
	public String orderId;

	@SerializedName("Msg")
	public String message;
	/**
	 * 支付链接
	 */
	@SerializedName("PayUrl")
	public String payUrl;
	
	/**
	 * 图片地址
	 */
	@SerializedName("PicUrl")
	public String picUrl;
	/**
	 * 地址id
	 */
	public String addressId;
	
	/**
	 * 是否成功
	 */
	public  boolean isSuccess(){
		// Only 200 counts as success; status starts at 0, so a reply without a Status key reads as
		// failure.
		return status == 200;
	}
}
