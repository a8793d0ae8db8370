package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 活动场详情model
 */
public class LiveDetailEntity extends NewBaseResult {
    /** id */
    public String id;
    /** description */
    public String description;
    /** expireTime */
    public long expireTime;
    /** video_url */
    public LiveVideoEntity videoInfo;
    /** isFav */
    public boolean isFav;
    /** recommendProduct */
    public List<RecommendProductInLive> recommendProducts;
    /** filterInfo 筛选过滤列表 */
    public List<ProdFilterEntity> filterInfo;
    /** sellerInfo */
    public SellerInfoEntity sellerInfo;
    /** coupons传 null 则活动场没有优惠券，传数组表示有优惠券 */
    public List<CouponItem> coupons;
    /** state 0 进行状态  1 重播状态 2 活动未开始 3 活动已结束*/
    public int state;
    /** activityInfo */
    public ActivityInLive activityInLive;
    /** isReplay */
    public boolean isReplay;
}
