package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 *
 * 个人中心-账户安全-验证码验证结果
 */
public class LoginCheckResult extends BaseResult<Object> {



}
