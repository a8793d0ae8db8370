package com.mimevio.shop.reconstract.live.model;

/**
 * 价格类型枚举.
 */
public enum PriceType {
    /** 原价 */
    ORIGINAL(0),
    /** 新客价格 */
    NEW_CUSTOM(1),
    /** vip价格 */
    VIP(2),
    /** 活动场价格 */
    ACTIVITY(3),
    /** vip跟马上发售价格 */
    FOLLOW_ENJOIN_VIP(4);

    final private int code;

    PriceType(int code) {
        this.code = code;
    }



    /**
     * to 数字
     * @return
     */
    public int getCode() {
        return code;
    }

    /**
     * 根据code 数字拿 PriceType.
     * @param code
     * @return
     */
    public static PriceType getPriceTypeByCode(int code){
        // Unknown codes return null, unlike CouponLimitType and ProdStateEnum, so callers must
        // check for null.
        for (PriceType priceType : values()){
            if (priceType.getCode() == code)
                return priceType;
        }
        return null;
    }
}
