package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 我的账户信息
 */
public class AccountInfoDataResult extends BaseResult<AccountInfoDataItem> {

}
