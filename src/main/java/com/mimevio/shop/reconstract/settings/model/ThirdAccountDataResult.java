/*
 * Typed response wrapper whose payload is a ThirdAccountEntity.
 */
package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

public class ThirdAccountDataResult extends BaseResult<ThirdAccountEntity> {


}
