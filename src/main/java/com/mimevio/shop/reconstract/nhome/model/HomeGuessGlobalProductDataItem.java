/*
 * Pairs the label list with the global product list for the guess-you-like global section of the
 * home page.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 首页-猜你喜欢-全球购对应数据实体
 */
public class HomeGuessGlobalProductDataItem extends NewBaseResult {

	public List<HomeGuessLabelEntity> labelList;// 标签信息
	public List<GlobalProductEntity> prodList;// 商品信息
}
