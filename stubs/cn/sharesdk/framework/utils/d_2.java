/*
 * Stand-in for ShareSDK's internal short-named JSON helper; the same thing as JsonHelper.
 */
package cn.sharesdk.framework.utils;

import java.util.HashMap;

public class d_2 extends JsonHelper {
	public HashMap<String, Object> a(String json) {
		return fromJson(json);
	}

	public String a(HashMap<String, Object> map) {
		return fromHashMap(map);
	}
}
