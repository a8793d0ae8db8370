/*
 * Result model for a featured product block: an update time, a theme string and a list of topic
 * items.
 */
package com.mimevio.shop.reconstract.nhome.model.a;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * 精选单品
 * 
 */
public class HomeProductData_A extends NewBaseResult {

	public ProductData productData;

	public class ProductData {
		public String updateTime;
		public String theme;
		List<HomeTopicDataItem> productItem;

	}
}
