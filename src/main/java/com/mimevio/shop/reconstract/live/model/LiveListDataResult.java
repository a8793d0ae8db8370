package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 活动场列表数据
 */
public class LiveListDataResult extends NewBaseResult {
    /** list */
    public List<LiveEntity> list;
    /** total */
    public int total;
    /**pageCount*/
    public int pageCount;
}
