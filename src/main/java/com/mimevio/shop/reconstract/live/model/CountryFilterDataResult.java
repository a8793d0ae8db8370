package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * @Description:List展示数据结果
 */
public class CountryFilterDataResult extends BaseResult<List<CountryFilterDataItem>> {
}
