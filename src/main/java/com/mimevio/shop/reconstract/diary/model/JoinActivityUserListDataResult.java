/*
 * Response wrapper whose Result the join-list loader unwraps into a plain user list.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class JoinActivityUserListDataResult extends BaseResult<List<YMTUserInfoModel>> {

}
