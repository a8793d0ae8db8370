/*
 * Response envelope that adds a status code, a message and paging counters. YMTNewApiCallback
 * treats status 0 as success.
 */
package com.mimevio.shop.reconstract.base;

import com.tortanix.framework.http.model.BaseResult;

public class NewBaseResult extends BaseResult {

	public int status = 0;

	public String msg;
	
	/**
	 * 总页数
	 */
	public int pages = 1;
	
	/**
	 * 当前页数
	 */
	public int currentPageIndex = 1;
	
	public int posInView = 0;
}
