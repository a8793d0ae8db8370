package com.mimevio.shop.reconstract.common.special.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * description:添加爱心到我的爱心列表
 */
public class AddToMyLoveResult extends BaseResult<AddToMyLoveEntity> {

}
