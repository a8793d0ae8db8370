/*
 * Watches the authorization WebView for the configured redirect uri, matched case-insensitively by
 * prefix, both on url override and on page start. On a match it stops loading, finishes the auth
 * activity and hands the url to handleRedirect. handleRedirect needs both access_token and
 * expires_in in the url, splits the parameters into a Bundle and reports onComplete. Any missing
 * parameter or parse failure reports onError.
 */
package cn.sharesdk.netease.microblog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import cn.sharesdk.framework.authorize.AuthorizeWebviewClient;
import cn.sharesdk.framework.authorize.WebAuthorizeActivity;

public class NetEaseAuthorizeWebviewClient extends AuthorizeWebviewClient {

	public NetEaseAuthorizeWebviewClient(WebAuthorizeActivity authListener) {
		super(authListener);
	}

	protected void handleRedirect(String url) {
		if (listener == null) {
			return;
		}
		if (url.contains("access_token") && url.contains("expires_in")) {
			Bundle bundle = new Bundle();
			try {
				// the token parameters follow the '#' of the redirect url
				url = url.substring(url.indexOf('#') + 1);
				// With no '#', indexOf gives -1 and the whole url is split, so the first key keeps
				// the uri prefix.
				String[] kvs = url.split("&");
				for (String kv : kvs) {
					String[] kv1 = kv.split("=");
					// For example, "access_token=abc&expires_in=3600" yields two entries. A pair
					// without '=' throws on kv1[1] and becomes an error. A value containing '='
					// keeps only the part before its first '='.
					bundle.putString(kv1[0], kv1[1]);
				}
			} catch (Throwable t) {
				listener.onError(new Throwable());
				return;
			}
			listener.onComplete(bundle);
		} else {
			listener.onError(new Throwable());
		}
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.toLowerCase().startsWith(redirectUri.toLowerCase())) {
			view.stopLoading();
			activity.finish();
			handleRedirect(url);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.toLowerCase().startsWith(redirectUri.toLowerCase())) {
			view.stopLoading();
			activity.finish();
			handleRedirect(url);
			return;
		}
		super.onPageStarted(view, url, favicon);
	}
}
