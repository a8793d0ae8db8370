package com.mimevio.shop.reconstract.user.follow.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 我的粉丝
 */
public class MineFansListDataResult extends BaseResult<MineFansListDataItem> {
}
