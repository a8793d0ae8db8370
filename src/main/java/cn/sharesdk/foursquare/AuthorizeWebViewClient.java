/*
 * Watches the sign-in web view for a URL that starts with b, compared case-insensitively. When one
 * appears it stops loading, calls a.finish() and reads the token fields from the URL fragment into
 * a Bundle that goes to c. Any other URL goes on to the base client.
 */
package cn.sharesdk.foursquare;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;

public class AuthorizeWebViewClient extends b_2 {

	public AuthorizeWebViewClient(g_2 authDlg) {
		super(authDlg);
	}

	/**
	 * A URL without "access_token" fails with an empty Throwable. Otherwise the text after '#' is
	 * split into pairs, e.g. "r#access_token=abc&x=1" gives access_token "abc" and x "1". Pairs
	 * that do not split into exactly two parts are dropped. With no '#', indexOf gives -1, so the
	 * whole URL is parsed.
	 */
	protected void parseTokenUrl(String url) {
		if (!url.contains("access_token")) {
			if (c != null) {
				Throwable t = new Throwable();
				c.onError(t);
			}
			
			return;
		}
		
		Bundle values = new Bundle();
		try {
			String param = url.substring(url.indexOf('#') + 1);
			String[] parts = param.split("&");
			for (String part : parts) {
				String[] keyValue = part.split("=");
				if (keyValue.length == 2) {
					values.putString(keyValue[0], keyValue[1]);
				}
			}
			
		} catch (Throwable t) {
			if (c != null) {
				t = new Throwable();
				c.onError(t);
			}
			
			return;
		}
		
		if (c != null) {
			c.onComplete(values);
		}
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.toLowerCase().startsWith(b.toLowerCase())) {
			view.stopLoading();
			a.finish();
			parseTokenUrl(url);
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * Returns true for the matching URL so the web view does not load it itself.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.toLowerCase().startsWith(b.toLowerCase())) {
			view.stopLoading();
			a.finish();
			parseTokenUrl(url);
			return true;
		}
		
		return super.shouldOverrideUrlLoading(view, url);
	}
	
}
