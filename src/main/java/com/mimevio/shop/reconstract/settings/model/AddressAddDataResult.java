package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 个人中心-账户安全-地址-增加地址
 */

public class AddressAddDataResult extends BaseResult<AddressAddDataItem> {


}
