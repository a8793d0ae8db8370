package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 *
 * 个人中心-账户安全-验证结果
 */
public class AccountSecurityDataResult extends BaseResult<AccountSecurityEntity> {



}
