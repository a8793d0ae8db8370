/*
 * Bridges SSO results to the AuthorizeListener that MingdaoApi.authorize received: completion and
 * cancel pass straight through, while a failure goes to e_2.b and is then retried with api.b on
 * the same listener, the call authorize makes when SSO is unavailable.
 */
package cn.sharesdk.mingdao;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.SSOListener;
import cn.sharesdk.framework.utils.e_2;

/** SSO 相关事件监听器 */
class MingdaoSsoListener implements SSOListener {
	final MingdaoApi api;
	final AuthorizeListener authorizeListener;

	MingdaoSsoListener(MingdaoApi api, AuthorizeListener listener) {
		this.api = api;
		this.authorizeListener = listener;
	}

	/** SSO授权正常完成被回调该方法 */
	@Override
	public void onComplete(Bundle values) {
		authorizeListener.onComplete(values);
	}

	/** SSO授权过程操作失败被回调该方法，转为网页授权 */
	@Override
	public void onFailed(Throwable t) {
		e_2.b(t);
		api.b(authorizeListener);
	}

	/** 取消SSO授权时被回调 */
	@Override
	public void onCancel() {
		authorizeListener.onCancel();
	}
}
