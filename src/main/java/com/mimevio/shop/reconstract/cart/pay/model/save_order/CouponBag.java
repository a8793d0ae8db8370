/*
 * Groups a selected coupon with lists of valid and invalid coupons for one owner of type TYPE_YMT
 * (1) or TYPE_SELLER (2).
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import java.io.Serializable;
import java.util.List;

public class CouponBag implements Serializable {

    public static final int TYPE_YMT = 1;
    public static final int TYPE_SELLER = 2;

    public int type;
    public String sellerId;
    // 选中的优惠券
    public CouponDataItem coupon;
    public List<CouponDataItem> validCoupons;
    public List<CouponDataItem> invalidCoupons;

}
