package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 评分优惠结果
 */
public class DiscountModeResult extends BaseResult<Object>  {

}
