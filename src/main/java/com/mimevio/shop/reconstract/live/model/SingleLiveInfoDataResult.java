package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * @Description:直播间数据
 */
public class SingleLiveInfoDataResult extends BaseResult<LiveDataItem> {
}
