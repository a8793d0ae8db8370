package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**活动场过滤数据Result*/
public class LiveFilterDataResult extends NewBaseResult {
	/**活动场筛选信息列表*/
	public List<ProdFilterEntity.FilterDetail> filterInfo;
}
