package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * 兴趣爱好列表
 */
public class HobbyResult extends BaseResult<List<Object>> {


}
