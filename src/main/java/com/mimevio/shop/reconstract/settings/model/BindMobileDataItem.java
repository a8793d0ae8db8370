/*
 * Holds the confirmation flag returned for a mobile binding request.
 */
package com.mimevio.shop.reconstract.settings.model;

public class BindMobileDataItem {

	public boolean ConfirmStatus;
	
	public BindMobileDataItem(){
		
	}
}
