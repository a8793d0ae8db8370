/*
 * Binds ThirdAuthModel as the BaseResult payload for both third-party authorization calls.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.BaseResult;

public class ThirdAuthResult extends BaseResult<ThirdAuthModel> {
}
