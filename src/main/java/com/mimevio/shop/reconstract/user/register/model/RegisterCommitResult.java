/*
 * Response type for commitRegister, with a RegisterCommitModel as payload.
 */
package com.mimevio.shop.reconstract.user.register.model;

import com.tortanix.framework.http.model.BaseResult;

public class RegisterCommitResult extends BaseResult<RegisterCommitModel> {
}
