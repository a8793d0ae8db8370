package com.mimevio.shop.reconstract.live.manager;

/**
 * Receives the coupon's remaining unclaimed count after a successful claim, so a holder can switch
 * its claim button state.
 */
public interface BaseHolder {

    /**
     * set state
     *
     * @param state state
     */
    void setState(int state);

}
