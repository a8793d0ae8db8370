package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * @desc 单个地址信息
 */
public class SingleAddressDataResult extends BaseResult<AddressDataItem> {

}
