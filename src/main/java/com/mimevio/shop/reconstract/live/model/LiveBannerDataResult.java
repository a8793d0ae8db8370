package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * @Description:剁手banner数据
 */
public class LiveBannerDataResult extends BaseResult<List<LiveBannerDataItem>> {
}
