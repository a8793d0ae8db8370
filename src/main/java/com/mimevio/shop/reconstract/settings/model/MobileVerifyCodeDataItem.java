/*
 * Holds the send status flag returned for a mobile verify code request.
 */
package com.mimevio.shop.reconstract.settings.model;

public class MobileVerifyCodeDataItem {
	public boolean SendStatus;
	
	public MobileVerifyCodeDataItem(){
		
	}
}
