/*
 * Passes only onResponse on to the wrapped callback; every other callback method keeps
 * BaseCallback's behavior.
 */
package com.mimevio.shop.reconstract.settings.manager;

import com.tortanix.framework.http.callback.BaseCallback;

class SettingsApiResponseCallback extends BaseCallback {

	final SettingsApi outer;
	final BaseCallback callback;

	SettingsApiResponseCallback(SettingsApi outer,BaseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onResponse(Object result) {
		callback.onResponse(result);
	}
	

	
}
