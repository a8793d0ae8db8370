/*
 * Wraps the Sohu microblog HTTP API for the platform. A single process-wide instance holds the app
 * key, callback URL and access token set by its owner, builds the authorize URL, and sends status,
 * upload, user and free-form requests. Every request sends the token in an "Authorization: OAuth2
 * ..." header. Each call returns the parsed response map, or null when the call throws or the body
 * is empty.
 */
package cn.sharesdk.sohu.microblog;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.a.d_2;
import cn.sharesdk.framework.a.g_2;
import cn.sharesdk.framework.a.h_2;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.f_2;
import cn.sharesdk.framework.utils.a_2;
import cn.sharesdk.framework.utils.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class SohuMicroBlogApi extends f_2 {

	/**
	 * Created once by getInstance with the first platform passed in; later platforms receive this
	 * same object.
	 */
	private static SohuMicroBlogApi instance;

	private String apiKey;

	private String callbackUrl;

	private String accessToken;

	private h_2 requester;

	private SohuMicroBlogApi(Platform platform) {
		super(platform);
		requester = h_2.a();
	}

	public static SohuMicroBlogApi getInstance(Platform platform) {
		if (instance == null) {
			instance = new SohuMicroBlogApi(platform);
		}
		return instance;
	}

	private boolean checkInternetPermission(Context context) {
		return PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
				"android.permission.INTERNET");
	}

	public HashMap<String, Object> getUserInfo() {
		HashMap<String, Object> res = null;
		final String method = "/users/show.json";
		String url = "https://api.t.sohu.com" + method;

		try {
			ArrayList<d_2> encodedParams = null;
			ArrayList<d_2> headers = new ArrayList<d_2>();
			headers.add(new d_2("Authorization", "OAuth2 " + accessToken));
			String resp = requester.a(url,
					encodedParams, headers, null, method, c());
			if (resp != null && resp.length() > 0) {
				res = new cn.sharesdk.framework.utils.d_2().a(resp);
			}
		} catch (Throwable t) {
			// The Throwable is passed to e_2.b and null is returned, which the platform reports as
			// "response is null".
			e_2.b(t);
		}
		return res;
	}

	public HashMap<String, Object> uploadImage(String text, String imagePath) {
		HashMap<String, Object> res = null;
		try {
			final String method = "/statuses/upload.json";
			String url = "https://api.t.sohu.com" + method;

			ArrayList<d_2> headers = new ArrayList<d_2>();
			headers.add(new d_2("Authorization", "OAuth2 " + accessToken));
			// The image path travels as its own "pic" pair, apart from the encoded status text.
			d_2 encodeParam = new d_2<>("pic", imagePath);
			ArrayList<d_2> encodedParams = new ArrayList<d_2>();
			encodedParams.add(new d_2("status", a_2.c(text, "utf-8")));
			String resp = requester.a(url,
					encodedParams, encodeParam, headers, method, c());
			if (resp != null && resp.length() > 0) {
				res = new cn.sharesdk.framework.utils.d_2().a(resp);
			}
		} catch (Throwable t) {
			e_2.b(t);
		}
		return res;
	}

	public HashMap<String, Object> request(String url, String method,
			HashMap<String, Object> params, HashMap<String, String> fileParams) {
		HashMap<String, Object> rst = null;

		// A null method returns null without a request. Methods other than GET or POST, compared
		// case-insensitively, also send nothing and return null.
		if (method == null) {
			return rst;
		}

		ArrayList<d_2> encodedParams = new ArrayList<d_2>();
		if (params != null && params.size() > 0) {
			for (Map.Entry<String, Object> ent : params.entrySet()) {
				// Each value is turned into text with String.valueOf and passed through a_2.c with
				// "utf-8", so a null value is sent as "null".
				String value = String.valueOf(ent.getValue());
				d_2 p = new d_2(ent.getKey(), a_2.c(value, "utf-8"));
				encodedParams.add(p);
			}
		}

		d_2 encodeParam = null;
		if (fileParams != null && fileParams.size() > 0) {
			// Each entry overwrites the previous one, so with several files only the last one
			// iterated is sent.
			for (Map.Entry<String, String> ent : fileParams.entrySet()) {
				encodeParam = new d_2<>(ent.getKey(), ent.getValue());
			}
		}

		String resp = null;
		ArrayList<d_2> headers = new ArrayList<d_2>();
		headers.add(new d_2("Authorization", "OAuth2 " + accessToken));
		try {
			// These calls use a new g_2 instead of requester. A failure is passed to e_2.b and
			// leaves resp null.
			if ("GET".equals(method.toUpperCase())) {
				resp = new g_2().a(url, encodedParams, headers, null);
			} else if ("POST".equals(method.toUpperCase())) {
				resp = new g_2().a(url, encodedParams, encodeParam, headers, null);
			}
		} catch (Throwable t) {
			e_2.b(t);
		}

		if (resp != null && resp.length() > 0) {
			rst = new cn.sharesdk.framework.utils.d_2().a(resp);
		}
		return rst;
	}

	public void authorize(AuthorizeListener listener) {
		// Without the INTERNET permission the listener gets onError at once, and b is never
		// called.
		if (!checkInternetPermission(a.getContext())) {
			listener.onError(new Throwable(
					"application does not have the permission to connect the internet"));
			return;
		}

		b(listener);
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public String getAuthorizeUrl() {
		StringBuffer sb = new StringBuffer().append("/oauth2/authorize").append(
				"?client_id=" + apiKey).append("&scope=basic").append(
				"&response_type=token").append("&redirect_uri=" + callbackUrl).append(
				"&display=mobile");
		ShareSDK.logApiEvent("/oauth2/authorize", c());
		return "https://api.t.sohu.com" + sb.toString();
	}

	public HashMap<String, Object> getUserInfoById(String id) {
		HashMap<String, Object> res = null;
		// The id goes into the path unescaped, so "42" requests /users/show/42.json.
		String method = "/users/show/" + id + ".json";
		String url = "https://api.t.sohu.com" + method;
		try {
			ArrayList<d_2> encodedParams = null;
			ArrayList<d_2> headers = new ArrayList<d_2>();
			headers.add(new d_2("Authorization", "OAuth2 " + accessToken));
			String resp = requester.a(url,
					encodedParams, headers, null, method, c());
			if (resp != null && resp.length() > 0) {
				res = new cn.sharesdk.framework.utils.d_2().a(resp);
			}
		} catch (Throwable t) {
			e_2.b(t);
		}
		return res;
	}

	@Override
	public cn.sharesdk.framework.authorize.b_2 getAuthorizeWebviewClient(
			cn.sharesdk.framework.authorize.g_2 authPage) {
		return new SohuAuthorizeWebViewClient(authPage);
	}

	@Override
	public String getRedirectUri() {
		// Returns the same callbackUrl that getAuthorizeUrl puts into redirect_uri.
		return callbackUrl;
	}

	public HashMap<String, Object> updateStatus(String text) {
		HashMap<String, Object> res = null;
		final String method = "/statuses/update.json";
		String url = "https://api.t.sohu.com" + method;
		try {
			ArrayList<d_2> encodedParams = new ArrayList<d_2>();
			encodedParams.add(new d_2("status", a_2.c(text, "utf-8")));
			ArrayList<d_2> headers = new ArrayList<d_2>();
			headers.add(new d_2("Authorization", "OAuth2 " + accessToken));
			// The null cast to d_2 picks the same requester.a overload that uploadImage uses, with
			// no file pair.
			String resp = requester.a(url,
					encodedParams, (d_2) null, headers, method, c());
			if (resp != null && resp.length() > 0) {
				res = new cn.sharesdk.framework.utils.d_2().a(resp);
			}
		} catch (Throwable t) {
			e_2.b(t);
		}
		return res;
	}

}
