/*
 * Watches the authorization web page for a redirect that carries a code, then hides the page and
 * hands the URL to an AuthorizeUrlThread. On that thread handleRedirectUrl reads the error fields
 * or the code from the URL, exchanges the code through MingdaoApi.requestAccessToken, and reports
 * the token, expiry and refresh token, or a failure, through c.
 */
package cn.sharesdk.mingdao;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.framework.utils.d_2;
import cn.sharesdk.framework.utils.e_2;

import java.util.HashMap;

/** WebView授权监听器 */
public class MingdaoWebviewClient extends b_2 {
	
	public MingdaoWebviewClient(g_2 listener) {
		super(listener);
	}
	
	/**
	 * Keeps the redirect from being handled twice if more than one matching load reaches
	 * handleRedirectUrl; it is set once and never reset for this client.
	 */
	private boolean urlHandled = false;
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Only a URL that contains b and a code= parameter is intercepted; for example a URL
		// ending in ?code=xyz splits on code into two parts and matches. Every other URL is loaded
		// into the view, and true is always returned.
		if (!TextUtils.isEmpty(b)) {
			if (url.contains(b) 
					&& url.contains("code=")
					&& url.split("code").length > 1) {
				webView.setVisibility(View.INVISIBLE);
				webView.stopLoading();
				a.finish();
				// The token exchange is a network request, so it runs on its own thread rather
				// than inside this WebView callback.
				new AuthorizeUrlThread(this, url).start();
			} else {
				webView.loadUrl(url);
			}
		} else {
			webView.loadUrl(url);
		}
		return true;
	}
	
	protected void handleRedirectUrl(String url) {
		if(urlHandled) {
			return;
		}
		urlHandled = true;
		
		// 不记录查询参数，其中含有授权码
		int queryStart = url.indexOf('?');
		e_2.a("url:" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
		Bundle values = R.urlToBundle(url);
		String error = values.getString("error");
		String errorCode = values.getString("error_code");
		
		if (c != null) {
			if (error != null || errorCode != null) {
				// The error access_denied becomes onCancel; any other error becomes a Throwable
				// whose message joins the error and the parsed error_code, for example error x
				// with error_code 5 gives x (5). Without a numeric error_code the message is the
				// error alone.
				if ("access_denied".equals(error)) {
					c.onCancel();
				} else {
					String text;
					try {
						int code = Integer.parseInt(errorCode);
						text = error + " (" + code + ")";
					} catch (NumberFormatException e) {
						text = error;
					}
					Throwable t = new Throwable(text);
					c.onError(t);
				}
			} else {
				// 从 URL 中取出 Authorize Code
				String code = values.getString("code");
				if(TextUtils.isEmpty(code)) {
					Throwable t = new Throwable("Authorize code is empty");
					c.onError(t);
					return;
				}
				// 去获取 Access Token
				Platform plat = a.a().getPlatform();
				parseAuthorizeToken(plat, code);
			}
		}
	}

	private void parseAuthorizeToken(Platform plat, String code) {
		MingdaoApi api = MingdaoApi.getInstance(plat);
		String response = null;
		try {
			Context context = plat.getContext();
			response = api.requestAccessToken(context, code);
		} catch(Throwable t) {
			c.onError(t);
			return;
		}
		if(response == null) {
			Throwable t = new Throwable("Authorize token is empty");
			c.onError(t);
		} else {
			d_2 parser = new d_2();
			HashMap<String, Object> map = parser.a(response);
			if (map.containsKey("error_code")) {
				Throwable t = new Throwable(response);
				c.onError(t);
			} else {
				// String.valueOf turns an absent key into the text null rather than a null value.
				String token = String.valueOf(map.get("access_token"));
				String expiresIn = String.valueOf(map.get("expires_in"));
				String refreshToken = String.valueOf(map.get("refresh_token"));
				Bundle values = new Bundle();
				values.putString("access_token", token);
				values.putString("expires_in", expiresIn);
				values.putString("refresh_token", refreshToken);
				c.onComplete(values);
			}
		}
	}
	
}
