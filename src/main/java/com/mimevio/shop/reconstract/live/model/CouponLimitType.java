/*
 * Maps each coupon restriction code from 0 to 3 to an icon resource, a short label and a longer
 * explanation. Every constant uses the same drawable, and UnLimited has an empty explanation.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.R;

/**
 * 优惠券使用限制类型
 */
public enum CouponLimitType {
    /**
     * 0 无限制
     */
    UnLimited(0, R.drawable.ic_coupon_limited, "无限制", ""),
    /**
     * 1. 不可用买手券
     */
    SellerLimited(1, R.drawable.ic_coupon_limited, "不可用买手券", "商品不可以使用买手优惠券。"),
    /**
     * 2. 不可用平台券
     */
    YMTLimited(2, R.drawable.ic_coupon_limited, "不可用平台优惠券", "商品不可以使用海淘港平台优惠券。"),
    /**
     * 3.不可用买手以及平台券
     */
    YMTAndSellerLimited(3, R.drawable.ic_coupon_limited, "不可用买手以及平台券", "商品不可以使用买手优惠券以及海淘港平台优惠券。"),;

    /**
     * This is the value getByCode matches against; if two constants shared a code, the first one
     * declared would win.
     */
    final private int code;
    final private int iconId;
    final private String text;
    final private String moreDesc;

    CouponLimitType(int code, int resId, String text, String moreDesc) {
        this.code = code;
        this.iconId = resId;
        this.text = text;
        this.moreDesc = moreDesc;
    }

    /**
     * Scans the constants in declaration order. An unknown code such as 7 falls back to UnLimited
     * instead of null, so callers need no null check.
     */
    public static CouponLimitType getByCode(int code) {
        for (CouponLimitType couponType : CouponLimitType.values()) {
            if (couponType.getCode() == code)
                return couponType;
        }
        return UnLimited;
    }

    /**
     * to number.
     *
     * @return
     */
    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getMoreDesc() {
        return moreDesc;
    }

    public int getIconId(){
        return iconId;
    }

}
