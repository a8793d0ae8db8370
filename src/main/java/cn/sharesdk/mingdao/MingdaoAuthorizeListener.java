/*
 * Receives the outcome of Mingdao authorization and turns it into stored session data: onComplete
 * writes the token, an empty token secret, the refresh token and the expiry into the platform's
 * db, updates the shared MingdaoApi, then calls afterRegister. Errors and cancels are forwarded to
 * the platform listener under action 1.
 */
package cn.sharesdk.mingdao;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.utils.e_2;

/** 授权回调监听器 */
class MingdaoAuthorizeListener implements AuthorizeListener {
	final Mingdao mingdao;
	final MingdaoApi api;
	MingdaoAuthorizeListener(Mingdao mingdao, MingdaoApi api) {
		this.mingdao = mingdao;
		this.api = api;
	}
	
	/** 授权操作正常完成被回调该方法 */
	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expires = values.getString("expires_in");
		String refreshToken = values.getString("refresh_token");
		mingdao.db.putToken(token);
		mingdao.db.putTokenSecret("");
		mingdao.db.put("refresh_token", refreshToken);
		long expiresIn;
		try {
			// A missing or non-numeric expires_in is stored as 0 instead of failing the whole
			// authorization.
			expiresIn = Long.parseLong(expires);
		} catch (Throwable t) {
			e_2.b(t);
			expiresIn = 0;
		}
		mingdao.db.putExpiresIn(expiresIn);
		api.setTokenInfo(token, expires);
		mingdao.afterRegister(1, null);
	}

	/** 授权过程中异常被回调该方法 */
	@Override
	public void onError(Throwable t) {
		if(mingdao.listener != null) {
			mingdao.listener.onError(mingdao, 1, t);
		}
	}

	/** 取消授权时被回调 */
	@Override
	public void onCancel() {
		if(mingdao.listener != null) {
			mingdao.listener.onCancel(mingdao, 1);
		}
	}
}
