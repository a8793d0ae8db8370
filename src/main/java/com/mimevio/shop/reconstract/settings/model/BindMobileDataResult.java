package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 *  第三方登录-绑定手机号结果
 */

public class BindMobileDataResult  extends BaseResult<Object> {


}
