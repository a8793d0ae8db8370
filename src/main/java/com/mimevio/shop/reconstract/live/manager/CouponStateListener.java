/*
 * Receives a coupon's remaining unclaimed count after a successful claim.
 */
package com.mimevio.shop.reconstract.live.manager;

public interface CouponStateListener {
    public void setState(int state);
}
