/*
 * Callback delivering a string result on success, or an error string.
 */
package com.mimevio.shop.callback;

public interface ResultCallback {
	public void OnSuccess(String result);

	public void OnError(String error);
}
