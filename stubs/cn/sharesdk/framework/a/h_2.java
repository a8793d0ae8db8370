/*
 * Stand-in for ShareSDK's internal short-named HttpHelper singleton: the same requests under the
 * names the plug-ins call, each logged as an API call of its platform.
 */
package cn.sharesdk.framework.a;

import java.util.ArrayList;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.network.HttpHelper;
import cn.sharesdk.framework.network.KeyValuePair;

public class h_2 extends HttpHelper {
	private static h_2 instance;

	public static synchronized h_2 a() {
		if (instance == null) {
			instance = new h_2();
		}
		return instance;
	}

	/** GET with headers. */
	public String a(String url, ArrayList<? extends KeyValuePair> params,
			ArrayList<? extends KeyValuePair> headers, Object netConfig, String api, int platformId) {
		return httpGet(url, params, headers, netConfig, api, platformId);
	}

	/** POST, multipart when a file is given. */
	public String a(String url, ArrayList<? extends KeyValuePair> params, KeyValuePair file,
			ArrayList<? extends KeyValuePair> headers, String api, int platformId) {
		return httpPost(url, params, file, headers, api, platformId);
	}

	public String a(String url, ArrayList<? extends KeyValuePair> params, String api, int platformId) {
		return httpGet(url, params, null, null, api, platformId);
	}

	public String b(String url, ArrayList<? extends KeyValuePair> params, String api, int platformId) {
		return httpPost(url, params, null, null, api, platformId);
	}

	/** PUT of a file. */
	public String b(String url, ArrayList<? extends KeyValuePair> params, KeyValuePair file,
			ArrayList<? extends KeyValuePair> headers, Object netConfig, String api, int platformId) {
		ShareSDK.logApiEvent(api, platformId);
		return httpPut(url, params, file, headers, netConfig);
	}
}
