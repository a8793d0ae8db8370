/*
 * Response model for a coupon exchange: a success flag and the resulting coupon codes.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 兑换优惠券
 * 
 * 
 */
public class ExchangeCoupon extends NewBaseResult {

    public List<String> couponCodes;

    public boolean success;
}
