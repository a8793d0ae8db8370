/*
 * HTTP client for the microblog endpoints. It holds the app key, redirect uri and access token in
 * one process-wide instance that the platform fills before each call. authorize checks the
 * INTERNET permission, then starts the framework's web authorization, which uses getAuthorizeUrl
 * and NetEaseAuthorizeWebviewClient. Every call sends the token as an "OAuth2" Authorization
 * header and parses the JSON reply into a HashMap. Each returns null on an empty reply or on any
 * throwable, which is logged, so callers treat null as failure.
 */
package cn.sharesdk.netease.microblog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.AuthorizeHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.AuthorizeWebviewClient;
import cn.sharesdk.framework.authorize.WebAuthorizeActivity;
import cn.sharesdk.framework.network.HttpHelper;
import cn.sharesdk.framework.network.KeyValuePair;
import cn.sharesdk.framework.utils.JsonHelper;
import cn.sharesdk.framework.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetEaseMicroBlogApi extends AuthorizeHelper
{
	private final String authorizePath = "oauth2/authorize";
	private String appKey;
	private String redirectUri;
	private String accessToken;
	private HttpHelper httpClient;
	private static NetEaseMicroBlogApi instance;

	private NetEaseMicroBlogApi(Platform platform) {
		super(platform);
		httpClient = HttpHelper.getInstance();
	}

	/**
	 * The first call creates the instance with its platform, and later calls return that same
	 * instance whatever platform they pass.
	 */
	public static NetEaseMicroBlogApi getInstance(Platform platform)
	{
		if (instance == null)
		{
			instance = new NetEaseMicroBlogApi(platform);
		}

		return instance;
	}
	
	private boolean isInternetPermitted(Context context) {
		int perm = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET);
		return perm == PackageManager.PERMISSION_GRANTED;
	}

	public void authorize(AuthorizeListener listener)
	{
		if (!isInternetPermitted(platform.getContext())) {
			listener.onError(new Throwable("application does not have the permission to connect the internet"));
			return;
		}
		
		super.startAuthorize(listener);
	}

	/**
	 * response_type=token makes the service return the token in the redirect url's fragment, which
	 * NetEaseAuthorizeWebviewClient parses. The call is also logged as an api event.
	 */
	public String getAuthorizeUrl() {
		StringBuffer sb = new StringBuffer();
		sb.append("https://api.t.163.com/oauth2/authorize?");
		sb.append("&client_id=" + appKey);
		sb.append("&redirect_uri=" + redirectUri);
		sb.append("&response_type=token");
		sb.append("&display=mobile");
		ShareSDK.logApiEvent("oauth2/authorize", getPlatformId());
		return sb.toString();
	}

	public AuthorizeWebviewClient getAuthorizeWebviewClient(WebAuthorizeActivity authListener) {
		return new NetEaseAuthorizeWebviewClient(authListener);
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}
	
	public void setAccessToken(String token) {
		this.accessToken = token;
	}
	
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> uploadPicture(String text, String imagePath) {
		HashMap<String, Object> result = null;
		try {
			final ArrayList<KeyValuePair> headers = new ArrayList<KeyValuePair>();
			headers.add(new KeyValuePair("Authorization", "OAuth2 " + accessToken));
			KeyValuePair<Object> file = new KeyValuePair("pic", imagePath);
			String url = "https://api.t.163.com/statuses/upload.json";
			String method = "statuses/upload.json";
			String resp = httpClient.httpPost(url, null, file, headers, method, getPlatformId());
			if (resp != null && resp.length() > 0) {
				HashMap<String, Object> map = new JsonHelper().fromJson(resp);
				String picUrl = (String) map.get("upload_image_url");
				if (picUrl != null) {
					result = postStatus(picUrl + " " + text);
				}
			}
		} catch (Throwable t) {
			Logger.logThrowable(t);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected HashMap<String, Object> request(String url, String method, HashMap<String, Object> pairs,
			HashMap<String, String> files) {
		HashMap<String, Object> result = null;
		// A null method returns null before any request. Pair values are sent as their
		// String.valueOf form.
		if (method == null) {
			return result;
		}
		ArrayList<KeyValuePair> params = null;
		if (pairs != null && pairs.size() > 0) {
			params = new ArrayList<KeyValuePair>();
			for (Map.Entry<String, Object> pair : pairs.entrySet()) {
				params.add(new KeyValuePair(pair.getKey(), String.valueOf(pair.getValue())));
			}
		}
		// only the last file entry is sent
		KeyValuePair<Object> file = null;
		// HashMap iteration order is unspecified, so with several entries it is not defined which
		// one is kept.
		if (files != null && files.size() > 0) {
			for (Map.Entry<String, String> pair : files.entrySet()) {
				file = new KeyValuePair(pair.getKey(), pair.getValue());
			}
		}
		try {
			String resp = null;
			ArrayList<KeyValuePair> headers = new ArrayList<KeyValuePair>();
			headers.add(new KeyValuePair("Authorization", "OAuth2 " + accessToken));
			// The method is compared in upper case, so "get" and "post" also work.
			if ("GET".equals(method.toUpperCase())) {
				resp = httpClient.httpGet(url, params, headers, null);
			} else if("POST".equals(method.toUpperCase())) {
				resp = httpClient.httpPost(url, params, file, headers, null);
			}
			result = new JsonHelper().fromJson(resp);
		} catch (Throwable t) {
			Logger.logThrowable(t);
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> postStatus(String status) {
		HashMap<String, Object> result = null;
		try {
			final ArrayList<KeyValuePair> params = new ArrayList<KeyValuePair>();
			params.add(new KeyValuePair("status", status));
			final ArrayList<KeyValuePair> headers = new ArrayList<KeyValuePair>();
			headers.add(new KeyValuePair("Authorization", "OAuth2 " + accessToken));
			String url = "https://api.t.163.com/statuses/update.json";
			String method = "statuses/update.json";
			String resp = httpClient.httpPost(url, params, (KeyValuePair) null, headers, method, getPlatformId());
			if (resp != null && resp.length() > 0) {
				result = new JsonHelper().fromJson(resp);
			}
		} catch (Throwable t) {
			Logger.logThrowable(t);
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getUserInfoByName(String name) {
		HashMap<String, Object> result = null;
		try {
			final ArrayList<KeyValuePair> headers = new ArrayList<KeyValuePair>();
			headers.add(new KeyValuePair("Authorization", "OAuth2 " + accessToken));
			final ArrayList<KeyValuePair> params = new ArrayList<KeyValuePair>();
			params.add(new KeyValuePair("access_token", accessToken));
			params.add(new KeyValuePair("screen_name", name));
			String url = "https://api.t.163.com/users/show.json";
			String method = "users/show.json";
			String resp = httpClient.httpGet(url, params, headers, null, method, getPlatformId());
			if (resp != null && resp.length() > 0) {
				result = new JsonHelper().fromJson(resp);
			}
		} catch (Throwable t) {
			Logger.logThrowable(t);
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getCurrentUser() {
		HashMap<String, Object> result = null;
		try {
			final ArrayList<KeyValuePair> headers = new ArrayList<KeyValuePair>();
			headers.add(new KeyValuePair("Authorization", "OAuth2 " + accessToken));
			String url = "https://api.t.163.com/account/verify_credentials.json";
			String method = "account/verify_credentials.json";
			String resp = httpClient.httpGet(url, null, headers, null, method, getPlatformId());
			if (resp != null && resp.length() > 0) {
				result = new JsonHelper().fromJson(resp);
        	}
		} catch (Throwable t) {
			Logger.logThrowable(t);
		}
		return result;
	}
}
