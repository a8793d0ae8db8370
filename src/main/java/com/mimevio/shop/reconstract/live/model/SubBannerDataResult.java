package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * @Description:剁手列表数据接口
 */
public class SubBannerDataResult extends BaseResult<List<SubBannerDataItem>> {
}
