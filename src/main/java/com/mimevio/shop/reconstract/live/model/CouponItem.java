/*
 * Serializable coupon record holding an id, amount description, expiry time as a long, seller id,
 * claim state code from 0 to 3, unclaimed count and amount.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

public class CouponItem implements Serializable{
    /**
     * 优惠券Id
     */
    public String id;

    /**
     * 优惠券标题 -- 金额描述
     */
    public String description;

    /**
     * 优惠券过期时间
     */
    public long expireTime;

    /**
     * 卖家ID
    */
    public int sellerId;

    /**
     * 是否已领取:0表示未达到领取上限,且未过期;1表示领取达上限未使用;2表示已使用(领取数量>=优惠券总数);3表示领取记录过期
     */
    public int state;

    /**
     * 未领取数量
     */
    public int unReceiveCount;

    /**
     * 优惠券金额
     */
    public int amount;
}
