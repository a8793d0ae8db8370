/*
 * Result whose payload reports whether a coupon add succeeded, together with an int Remainder
 * value.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

public class CouponResult extends BaseResult<CouponResult.ResultIn> {
    public class ResultIn{
        public boolean AddResult;
        public int Remainder;
    }


}
