package com.mimevio.shop.reconstract.user.follow.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 我的关注
 */
public class MineFollowListDataResult extends BaseResult<MineFollowListDataItem> {
}
