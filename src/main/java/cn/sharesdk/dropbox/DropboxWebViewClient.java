/*
 * Watches the authorization WebView for URLs that begin with b. Such a URL stops loading, a is
 * finished and the URL's parameters are turned into a Bundle for c. c receives onComplete only
 * when both oauth_token and oauth_token_secret are non-empty, and onError otherwise.
 */
package cn.sharesdk.dropbox;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;
import cn.sharesdk.framework.utils.R;

public class DropboxWebViewClient extends b_2 {

	public DropboxWebViewClient(g_2 activity) {
		super(activity);
	}

	protected void handleRedirect(String redirectUrl) {
		String replace = "http://";
		String replacement = redirectUrl.replace(b, replace);
		Bundle values = R.urlToBundle(replacement);
		if (values != null && values.size() > 0) {
			String token = values.getString("oauth_token");
			String tokenSecret = values.getString("oauth_token_secret");
			if (!TextUtils.isEmpty(token)
					&& !TextUtils.isEmpty(tokenSecret)) {
				if (c != null) {
					c.onComplete(values);
				}
			} else {
				if (c != null) {
					c.onError(new Throwable("response is empty"));
				}
			}
		} else {
			if (c != null) {
				c.onError(new Throwable("response is empty"));
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith(b)) {
			view.stopLoading();
			a.finish();
			handleRedirect(url);
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean ret = false;
		if (url.startsWith(b)) {
			view.stopLoading();
			a.finish();
			handleRedirect(url);
			// Returning true tells WebView the URL was handled, so it is not loaded.
			ret = true;
		} else {
			ret = super.shouldOverrideUrlLoading(view, url);
		}
		return ret;
	}

}
