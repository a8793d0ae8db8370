/*
 * Receives the authorization result. It stores the access token, expiry and refresh token in the
 * platform db, gives the token to the api, then resumes the pending action through afterRegister.
 * Errors and cancels go to the platform listener with action code 1, when a listener is set.
 */
package cn.sharesdk.netease.microblog;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

class NetEaseAuthorizeListener implements AuthorizeListener {

	final NetEaseMicroBlog platform;
	final NetEaseMicroBlogApi api;

	NetEaseAuthorizeListener(NetEaseMicroBlog platform, NetEaseMicroBlogApi api) {
		this.platform = platform;
		this.api = api;
	}

	public void onComplete(Bundle values) {
		String accessToken = values.getString("access_token");
		platform.db.putToken(accessToken);
		long expiresIn = 0;
		try {
			// A missing or non-numeric expires_in throws here and is stored as 0.
			expiresIn = Long.parseLong(values.getString("expires_in"));
		} catch (Throwable t) {
			;
		}
		platform.db.putExpiresIn(expiresIn);
		String refreshToken = values.getString("refresh_token");
		platform.db.put("refresh_token", refreshToken);
		api.setAccessToken(accessToken);
		platform.afterRegister(1, null);
	}

	public void onError(Throwable t) {
		if (platform.listener != null) {
			platform.listener.onError(platform, 1, t);
		}
	}

	public void onCancel() {
		if (platform.listener != null) {
			platform.listener.onCancel(platform, 1);
		}
	}

}
