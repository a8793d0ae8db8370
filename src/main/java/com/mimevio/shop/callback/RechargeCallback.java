/*
 * Callback for a recharge's outcome: success, cancellation, or failure message.
 */
package com.mimevio.shop.callback;

public interface RechargeCallback {
	
	public void OnRechargeSuccess();
	
	public void OnCancelRecharge();
	
	public void OnRechargeFail(String message);
}
