/*
 * Response model for the coupon config request: an isGet flag plus a Coupon holding new-user and
 * old-user amount, title and rule strings.
 */
package com.mimevio.shop.reconstract.user.promotion.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class NewUserCoupon extends NewBaseResult {

    /** 是否已经领取 */
    public boolean isGet;
    public Coupon configs;

    public class Coupon {
        public String id;
        public String newUserCouponAmount;
        public String newUserCouponTitle;
        public String newUserCouponRule;
        public String oldUserCouponAmount;
        public String oldUserCouponTitle;
        public String oldUserCouponRule;
    }
}
