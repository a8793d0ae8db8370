/*
 * Binds MobileCheckEntity as the BaseResult payload that checkMobileStatus parses its reply into.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.BaseResult;

public class MobileCheckDataResult extends BaseResult<MobileCheckEntity> {
}
