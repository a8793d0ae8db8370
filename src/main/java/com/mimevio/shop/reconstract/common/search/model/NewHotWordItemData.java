/*
 * Response model that wraps a list of hot word items, each a NewHotWordItem.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class NewHotWordItemData extends NewBaseResult {
	public List<NewHotWordItem> hotWords;
}
