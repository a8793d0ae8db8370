/*
 * Result entity adding a total count and a list of MyCollectDataItem to NewBaseResult; the list
 * starts null.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class CollectedDataListEntity extends NewBaseResult {
	public int totalCount;
	
	public List<MyCollectDataItem> list;
	
}
