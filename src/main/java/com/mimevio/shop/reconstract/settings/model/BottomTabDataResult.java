/*
 * Response type whose payload is the inner class holding the list of bottom tab items.
 */
package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class BottomTabDataResult extends BaseResult<BottomTabDataResult.BottonTabConstant>{

	public class BottonTabConstant
	{
		public List<BottomTabDataItem> Tabs;
	}
}
