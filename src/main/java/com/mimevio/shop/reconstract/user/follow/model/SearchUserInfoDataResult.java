package com.mimevio.shop.reconstract.user.follow.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 *个保镖详情
 */
public class SearchUserInfoDataResult extends BaseResult<YMTUserInfoModel> {
}
