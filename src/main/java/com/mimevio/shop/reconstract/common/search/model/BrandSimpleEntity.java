package com.mimevio.shop.reconstract.common.search.model;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens; only searchKeyword is filled when
 * assortmentType is 2.
 */
public class BrandSimpleEntity implements Serializable {
	// 类型（1.品牌，2.店铺，3.商品，4.品类）
	public int type;
	// 品类描述
	public String brandDesc;
	// 品牌id
	public String brandId;
	// 名称
	public String name;
	// 品牌id
	public String id;
	// 品牌图标
	public String pic;
	// 类型（1.通用品类，2.买手推荐）
	public int assortmentType;
	// 如果是买手推荐，该字段为对应的搜索关键字
	public String searchKeyword;
	// 是否已选
	public boolean isChoiced;
}
