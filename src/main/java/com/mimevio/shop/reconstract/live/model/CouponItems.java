/*
 * NewBaseResult subclass carrying a list of CouponItem records.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class CouponItems extends NewBaseResult{

	public List<CouponItem> coupons;
	
}
