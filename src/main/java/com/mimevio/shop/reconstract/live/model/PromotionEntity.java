/*
 * Holds one seller promotion: its rule text, the products it covers and its begin and end times.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 营销活动实体
 */
public class PromotionEntity extends NewBaseResult {

    public String sellerId;
    public String id;
    public String title;
    public String ruleDesc;
    public List<String> prodIds;
    public long beginTime;
    public long endTime;

    public int tag; // ---标签；0 优惠券；1 营销活动； 2 到手价
    public boolean isExplain;
}
