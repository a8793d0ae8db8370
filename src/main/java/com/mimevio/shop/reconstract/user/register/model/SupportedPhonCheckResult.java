/*
 * Response type for checkPhoneSupported, carrying a SupportedPhoneCheckModel payload.
 */
package com.mimevio.shop.reconstract.user.register.model;

import com.tortanix.framework.http.model.BaseResult;

public class SupportedPhonCheckResult extends BaseResult<SupportedPhoneCheckModel> {
}
