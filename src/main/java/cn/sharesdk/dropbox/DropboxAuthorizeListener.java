/*
 * Receives the end of either authorization route and stores its result. On completion the token,
 * secret, uid and state from the Bundle are written to db and loaded into the client before
 * afterRegister runs. Cancel and error go to the platform listener with action code 1.
 */
package cn.sharesdk.dropbox;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

class DropboxAuthorizeListener implements AuthorizeListener {
	final Dropbox dropbox;
	final DropboxClient client;

	DropboxAuthorizeListener(Dropbox dropbox, DropboxClient client) {
		this.dropbox = dropbox;
		this.client = client;
	}

	@Override
	public void onCancel() {
		if (dropbox.listener != null) {
			dropbox.listener.onCancel(dropbox, 1);
		}
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("oauth_token");
		String tokenSecret = values.getString("oauth_token_secret");
		String uid = values.getString("uid");
		String state = values.getString("state");
		dropbox.db.putToken(token);
		dropbox.db.putTokenSecret(tokenSecret);
		dropbox.db.putUserId(uid);
		dropbox.db.put("state", state);
		client.setCredentials(token, tokenSecret);
		dropbox.afterRegister(1, null);
	}

	@Override
	public void onError(Throwable t) {
		if (dropbox.listener != null) {
			dropbox.listener.onError(dropbox, 1, t);
		}
	}
}
