/*
 * Bind response whose payload type is BindResultEntity, given as the type argument.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.BaseResult;

public class BindResultDataResult extends BaseResult<BindResultEntity> {


}
