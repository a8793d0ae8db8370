/*
 * Coupon search response that holds a description, a total count, a page of products and the
 * country and delivery options. It also implements SearchEventListener, so it can serve as a row
 * model.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class SearchResultForCouponEntity extends NewBaseResult implements SearchEventListener {
	public String couponDesc;// 优惠券描述
	public int prodCount; // 商品总数量
	public List<SearchProductBasicEntity.SearchProductEntity> prodList; // 商品信息
	public List<SearchProductBasicEntity.Country> countryList;// 国家信息
	public List<SearchProductBasicEntity.Delivery> deliveryList;// 快递信息
}
