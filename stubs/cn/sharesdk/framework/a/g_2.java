/*
 * Stand-in for ShareSDK's internal short-named HTTP client: GET and POST through HttpHelper,
 * without the API-call log.
 */
package cn.sharesdk.framework.a;

import java.util.ArrayList;

import cn.sharesdk.framework.network.HttpHelper;
import cn.sharesdk.framework.network.KeyValuePair;

public class g_2 extends HttpHelper {
	public String a(String url, ArrayList<? extends KeyValuePair> params,
			ArrayList<? extends KeyValuePair> headers, Object netConfig) {
		return httpGet(url, params, headers, netConfig);
	}

	public String a(String url, ArrayList<? extends KeyValuePair> params, KeyValuePair file,
			ArrayList<? extends KeyValuePair> headers, Object netConfig) {
		return httpPost(url, params, file, headers, netConfig);
	}
}
