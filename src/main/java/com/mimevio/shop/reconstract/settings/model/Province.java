package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc   省份实体对象
 */
public class Province implements Serializable{
	/**
	 * 省份名称
	 */
	public String provinceName;
	
	/**
	 * 市
	 */
	public List<City> cities = new ArrayList<City>();

	/**
	 * 省索引
	 */
	public int provinceIndex;
}
