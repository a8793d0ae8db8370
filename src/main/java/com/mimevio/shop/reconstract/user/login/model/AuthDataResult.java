/*
 * Binds AuthDataModel as the BaseResult payload type for replies to authByAccessCode.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.BaseResult;

public class AuthDataResult extends BaseResult<AuthDataModel> {
}
