/*
 * Response type whose payload is a MobileVerifyCodeDataItem holding the send status.
 */
package com.mimevio.shop.reconstract.settings.model;

import com.tortanix.framework.http.model.BaseResult;

public class MobileVerifyCodeDataResult extends BaseResult<MobileVerifyCodeDataItem> {
	public MobileVerifyCodeDataResult(){
		super();
	}
}
