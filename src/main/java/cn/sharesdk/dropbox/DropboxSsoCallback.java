/*
 * Forwards SSO success and cancel straight to the authorize listener. On failure it passes the
 * error to e_2.b and retries through client.b with the same listener, which is the route authorize
 * takes when SSO is disabled.
 */
package cn.sharesdk.dropbox;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.SSOListener;
import cn.sharesdk.framework.utils.e_2;

class DropboxSsoCallback implements SSOListener {
	final DropboxClient client;
	final AuthorizeListener listener;

	DropboxSsoCallback(DropboxClient client, AuthorizeListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void onCancel() {
		listener.onCancel();
	}

	@Override
	public void onComplete(Bundle values) {
		listener.onComplete(values);
	}

	@Override
	public void onFailed(Throwable t) {
		e_2.b(t);
		client.b(listener);
	}
}
