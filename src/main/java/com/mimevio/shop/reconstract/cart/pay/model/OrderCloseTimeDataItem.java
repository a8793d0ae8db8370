/*
 * Serializable holder of an order's expiry time and the current server time, both kept as strings,
 * plus whether a coupon was used and the coupon's type, value and description.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class OrderCloseTimeDataItem implements Serializable {

    /**
     * 过期时间
     */
    public String ExpireTime;

    /**
     * 当前服务器时间
     */
    public String CurrentServerTime;
    public boolean UsedCoupon;

    /***
     * 优惠券类型
     */
    public int CouponType;

    /**
     * 优惠券的值
     */
    public int CouponValue;

    /**
     * 优惠券信息
     */
    public String CouponInfo;
}
