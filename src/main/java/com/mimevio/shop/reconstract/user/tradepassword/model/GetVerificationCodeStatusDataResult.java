/*
 * Response wrapper; the service passes on its Result item, not the wrapper.
 */
package com.mimevio.shop.reconstract.user.tradepassword.model;

import com.tortanix.framework.http.model.BaseResult;

public class GetVerificationCodeStatusDataResult extends BaseResult<GetVerificationCodeStatusDataItem> {
}
