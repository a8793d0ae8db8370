/*
 * Carries the result of the web sign-in back to FourSquare. Cancel and error go to the platform
 * listener with action 1. On success the access token is saved in db and set on the shared api
 * before afterRegister(1, null) continues the flow.
 */
package cn.sharesdk.foursquare;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

class PlatformAuthorizeListener implements AuthorizeListener {
	final FourSquare platform;
	
	PlatformAuthorizeListener(FourSquare platform) {
		this.platform = platform;
	}
	
	/** 用户在对授权取消时触发此操作 */
	public void onCancel() {
		if(platform.listener != null) {
			platform.listener.onCancel(platform, 1);
		}
	}

	/** 授权完成后回调此方法 */
	public void onComplete(Bundle values) {
		String access_token = values.getString("access_token");
		platform.db.putToken(access_token);
		platform.api.setToken(access_token);
		platform.afterRegister(1, null);
	}

	/** 当授权发生错误时触发此操作 */
	public void onError(Throwable t) {
		if(platform.listener != null) {
			platform.listener.onError(platform, 1, t);
		}
	}
	
}
