package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 活动场下的精选商品model
 */
public class LiveHotProducts extends NewBaseResult{
    /** live */
    public SellerInfoEntity.SellerLiveInfo live;
    /** products */
    public List<RecommendProductInLive> products;
}
