/*
 * Response type for fetchValidationCode, wrapping one ValidationCodeDataItem as payload.
 */
package com.mimevio.shop.reconstract.user.register.model;

import com.tortanix.framework.http.model.BaseResult;

public class ValidationCodeDataResult extends BaseResult<ValidationCodeDataItem> {
}
