package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
  *个人中心-账户安全-手机号-验证码
 */
public class ValidationCodeResult extends BaseResult<Object> {



}
