/*
 * Watches the authorization page for a URL starting with b, then stops loading and finishes a. The
 * fragment of that URL becomes a Bundle passed to c.onComplete; a URL without both token keys, or
 * a parse failure, goes to c.onError.
 */
package cn.sharesdk.sohu.microblog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;

/** 搜狐微博授权页面的WebViewClient */
public class SohuAuthorizeWebViewClient extends b_2 {

	public SohuAuthorizeWebViewClient(g_2 activity) {
		super(activity);
	}

	protected void parseAuthorizeResult(String webUrl) {
		if (c != null) {
			if (webUrl.contains("access_token") && webUrl.contains("expires_in")) {
				Bundle values = new Bundle();
				try {
					// 从URL的#片段中解析授权参数
					webUrl = webUrl.substring(webUrl.indexOf('#') + 1);
					for (String kvPair : webUrl.split("&")) {
						String[] kvPairParse = kvPair.split("=");
						if (kvPairParse.length == 2) {
							values.putString(kvPairParse[0], kvPairParse[1]);
						}
					}
				} catch (Throwable e) {
					c.onError(new Throwable());
					return;
				}

				c.onComplete(values);
			} else {
				c.onError(new Throwable());
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.toLowerCase().startsWith(b.toLowerCase())) {
			view.stopLoading();
			a.finish();
			parseAuthorizeResult(url);
		} else {
			super.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(b.toLowerCase())) {
			view.stopLoading();
			a.finish();
			parseAuthorizeResult(url);
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

}
