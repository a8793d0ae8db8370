package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 卖家信息-----------------包括直播
 */
public class SellerInfoEntity extends NewBaseResult {

    /**
     * The seller's current live stream and its recommended products.
     */
    public static class SellerLiveInfo implements Serializable {
        public String id;
        public String name;
        public String description; // 直播描述
        public String activityIcon;
        public long expireTime;// 活动结束的剩余时间， 用于倒计时
        public List<RecommendProductInLive> prods; // 推荐商品
        public String shopAddress; // 门店地址
    }

    public String id;
    public String name;
    public String avatar;
    public String country;
    public String countryId; // JP KO

    public boolean followed;
    public int fansNum;
    public String fansNumDesc; // 关注人数描述，大于1000，用k代替
    public int prodsNum;
    public int onlineStatus; // 0: 未登录 1：在线  2：离线；

    /**
     * -1 marks a level that was never set, because 0 may be a real level.
     */
    public int level = -1;
    public String flag; //  卖家标签  A 和 B M 和 P

    public SellerLiveInfo live; // 直播商品
    public List<CouponItem> coupons; // 优惠券列表,
    public List<PromotionEntity> saleActivity; // 营销活动列表
    public SellerDSREntity sellerDSR; // 卖家DSR信息
}
