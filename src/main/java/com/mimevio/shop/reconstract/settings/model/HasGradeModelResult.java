package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 获取用户是否有评分
 */
public class HasGradeModelResult extends BaseResult<HasGradeModel> {

}
