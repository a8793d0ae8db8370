/*
 * Holds one coupon read from JSON, with code, value and expiry kept as the server's strings. It
 * has getters only, so Gson fills it and callers only read it.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyCoupon implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Key constants reused in the annotations below.
	 */
	public static final String CouponCode = "CouponCode";
	@SerializedName(value = CouponCode)
	private String couponCode;

	public static final String CouponValue = "CouponValue";
	@SerializedName(value = CouponValue)
	private String couponValue;

	public static final String ExpiredTime = "ExpiredTime";
	@SerializedName(value = ExpiredTime)
	private String expiredTime;

	public String getCouponValue() {
		return couponValue;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public String getExpiredTime() {
		return expiredTime;
	}

}
