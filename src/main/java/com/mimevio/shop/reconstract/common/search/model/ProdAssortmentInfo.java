/*
 * Response model that pairs a product list with filter details. Both lists stay null until filled.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class ProdAssortmentInfo extends NewBaseResult {
	// 品牌名对应商品列表
	public List<SearchProductBasicEntity.SearchProductEntity> prodList;
	// 筛选信息
	public List<ProdFilterEntity.FilterDetail> filterInfo;
}
