/*
 * A city with its district names and an index; a new City has an empty areas list, not null.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc   市实体对象
 */
public class City implements Serializable{
	
	/**
	 * 市名称
	 */
	public String cityName;
	
	/**
	 * 城市区域
	 */
	public List<String> areas = new ArrayList<String>();
	
	public int cityIndex;

}
