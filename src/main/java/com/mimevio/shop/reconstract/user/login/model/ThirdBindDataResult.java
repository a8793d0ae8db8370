/*
 * Sets BaseResult's type parameter to ThirdBindEntity, giving a concrete class to pass as a
 * response type.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.BaseResult;

public class ThirdBindDataResult extends BaseResult<ThirdBindEntity> {
}
