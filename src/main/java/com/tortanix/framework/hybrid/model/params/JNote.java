package com.tortanix.framework.hybrid.model.params;

/**
 * Note parameters; noteType selects a product (0) or coupon (1) note.
 */
public class JNote {
    /**
     * noteType 类型: 0(商品) 1(优惠券)
     */
    public int noteType;

    /**
     * 备注ID
     */
    public String noteId;

    /**
     * 活动ID
     */
    public String activityId;

    /**
     * 备注版本号
     */
    public String noteVersion;

    /**
     * 活动名称
     */
    public String activityName;

}
