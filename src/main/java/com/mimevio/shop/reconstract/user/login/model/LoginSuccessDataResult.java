/*
 * Binds the framework's LoginSuccessEntity as the BaseResult payload that loginByPassword parses
 * its reply into.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.utils.LoginSuccessEntity;

public class LoginSuccessDataResult extends BaseResult<LoginSuccessEntity> {
}
