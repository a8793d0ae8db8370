/*
 * Response wrapper for the bound-phone GET; only its Result reaches callers.
 */
package com.mimevio.shop.reconstract.user.tradepassword.model;

import com.tortanix.framework.http.model.BaseResult;

public class UserBindPhoneNumDataResult extends BaseResult<UserBindPhoneNumDataItem> {
}
