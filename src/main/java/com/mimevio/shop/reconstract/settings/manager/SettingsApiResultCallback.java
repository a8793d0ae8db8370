/*
 * Passes success and failure on to a wrapped BaseCallback after BaseCallback's own handling runs.
 * SettingsApi uses it for the grade-tip and discount-mode requests.
 */
package com.mimevio.shop.reconstract.settings.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

class SettingsApiResultCallback extends BaseCallback {

	final SettingsApi outer;
	final BaseCallback callback;

	SettingsApiResultCallback(SettingsApi outer,BaseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		super.onSuccess(result);

		// callback must be non-null; there is no null check.
		callback.onSuccess(result);
	}
	
	@Override
	public void onFailed(HttpError err) {
		super.onFailed(err);

		callback.onFailed(err);
	}
	
}
