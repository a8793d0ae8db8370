package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 *
 *  个人中心-账户安全-登录信息
 */
public class AccountLoginInfoDataResult extends BaseResult<AccountLoginInfoEntity> {



}
