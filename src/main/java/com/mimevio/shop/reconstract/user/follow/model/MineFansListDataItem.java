/*
 * Serializable fans payload: the reported fan count plus the user entries returned.
 */
package com.mimevio.shop.reconstract.user.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的粉丝条目
 */
public class MineFansListDataItem implements Serializable {
	public int FansNum; // int 粉丝数
	public List<YMTUserInfoModel> FansList;
}
