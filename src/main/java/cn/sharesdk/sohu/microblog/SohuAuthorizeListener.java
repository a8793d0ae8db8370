/*
 * Handles the result of web authorization. On success it stores the token, expiry and refresh
 * token in blog.db, gives the token to blog.api and calls afterRegister. Cancel and error go to
 * blog.listener with action code 1.
 */
package cn.sharesdk.sohu.microblog;

import android.os.Bundle;

import cn.sharesdk.framework.authorize.AuthorizeListener;

class SohuAuthorizeListener implements AuthorizeListener {

	final SohuMicroBlog blog;

	SohuAuthorizeListener(SohuMicroBlog blog) {
		this.blog = blog;
	}

	@Override
	public void onCancel() {
		if (blog.listener != null) {
			blog.listener.onCancel(blog, 1);
		}
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		blog.db.putToken(token);
		long expiresIn = 0L;
		try {
			// A missing or non-numeric expires_in makes parseLong throw, and the expiry is stored
			// as 0.
			expiresIn = Long.parseLong(values.getString("expires_in"));
		} catch (Throwable t) {
			// 无法解析时有效期保持为0
		}
		blog.db.putExpiresIn(expiresIn);
		String refreshToken = values.getString("refresh_token");
		blog.db.put("refresh_token", refreshToken);
		blog.api.setAccessToken(token);
		blog.afterRegister(1, null);
	}

	@Override
	public void onError(Throwable t) {
		if (blog.listener != null) {
			blog.listener.onError(blog, 1, t);
		}
	}

}
