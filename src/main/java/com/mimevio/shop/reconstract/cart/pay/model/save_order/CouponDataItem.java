/*
 * Coupon model from the server whose identity is its code: two coupons with equal codes count as
 * equal, so lists and hash sets treat them as one.
 */
package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 服务端获取的优惠券模型
 * 
 * 
 */
public class CouponDataItem extends NewBaseResult {

    public String code;// 优惠券号码
    public int type;
    public String value;// 优惠价格
    public String sellerId;// 商家ID
    public String expiredTimeDesc;// 过期时间描述
    public boolean isExpiring;// 是否将要过期
    public boolean usable;// 优惠券是否可用
    public String desc;// 优惠券大类别描述
    public String useLimitsScene;// 使用范围
    public String useLimitsAmount;// 使用限额
    public boolean choiced = false;// 是否选中 false未选 true 选中

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof CouponDataItem) {
                // Only the code is compared; value, type and selection state are ignored.
                if (((CouponDataItem) obj).code.equals(this.code)) {
                    return true;
                }
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares by code alone.
        return code.hashCode();
    }
}
