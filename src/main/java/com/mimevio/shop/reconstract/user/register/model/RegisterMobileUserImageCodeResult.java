/*
 * Response type for verifyImageCode; its payload stays untyped as Object.
 */
package com.mimevio.shop.reconstract.user.register.model;

import com.tortanix.framework.http.model.BaseResult;

public class RegisterMobileUserImageCodeResult extends BaseResult<Object> {
}
