/*
 * Serializable follows payload: the reported follow count plus the user entries returned.
 */
package com.mimevio.shop.reconstract.user.follow.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注条目
 */
public class MineFollowListDataItem implements Serializable {
	public int AttentNum; // int 关注数
	public List<YMTUserInfoModel> AttentList;
}
