/*
 * Stand-in for ShareSDK's JsonHelper (outside code, not served by any registry): JSON text to
 * HashMap/ArrayList and back, on org.json. Text that is not a JSON object gives an empty map.
 */
package cn.sharesdk.framework.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JsonHelper {
	public HashMap<String, Object> fromJson(String json) {
		try {
			return toMap(new JSONObject(json));
		} catch (Throwable t) {
			return new HashMap<String, Object>();
		}
	}

	public String fromHashMap(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}

	private static HashMap<String, Object> toMap(JSONObject jo) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> it = jo.keys(); it.hasNext(); ) {
			String key = it.next();
			map.put(key, toValue(jo.get(key)));
		}
		return map;
	}

	private static Object toValue(Object v) throws Exception {
		if (v instanceof JSONObject) {
			return toMap((JSONObject) v);
		}
		if (v instanceof JSONArray) {
			JSONArray ja = (JSONArray) v;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < ja.length(); i++) {
				list.add(toValue(ja.get(i)));
			}
			return list;
		}
		return v == JSONObject.NULL ? null : v;
	}
}
