/*
 * Binds AuthEntity as the BaseResult payload for the WeChat, registration and binding calls.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.BaseResult;

public class AuthEntityDataResult extends BaseResult<AuthEntity> {
}
