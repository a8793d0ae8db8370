/*
 * Serializable order amounts (total, coupon, gift, freight and earnest), expiry and server time as
 * strings, coupon details, and the platform code that OrderPaymentDataItem uses to choose between
 * total and earnest.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class PaymentOrderInfo implements Serializable {

    public double OrderTotalPrice;
    public double CouponValue;
    public double UseGiftAmount;
    public double OrderFreight;
    public double OrderEarnest;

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


    public String CouponInfo;


    public int Platform;

}
