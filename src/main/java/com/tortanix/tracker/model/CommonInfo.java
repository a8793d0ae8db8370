/*
 * Keeps app, user and device identifiers as string entries in one map, which the setters and put
 * fill and the getters read by fixed keys. toKvMap returns a copy that keeps null values.
 * appendToKvMap merges only the non-null entries into a caller's map and overwrites keys that
 * already exist there.
 */
package com.tortanix.tracker.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonInfo implements IParamsBuilder{
	Map<String, String> infoMap;
	
	public CommonInfo() {
		infoMap = new HashMap<String, String>();
	}
	
	public void setAppId(String appId) {
		infoMap.put("appid", appId);
	}

	public void setUserAgent(String ua) {
		infoMap.put("useragent", ua);
	}
	
	public void setCookieId(String cookieId) {
		infoMap.put("cookieid", cookieId);
	}

	public void setUserId(String uid) {
		infoMap.put("userid", uid);
	}
	
	public String getUserId() {
		return infoMap.get("userid");
	}
	
	public String getUserAgent() {
		return infoMap.get("useragent");
	}
	
	public String getCookieId() {
		return infoMap.get("cookieid");
	}
	
	public String getYid() {
		return infoMap.get("yid");
	}

	public void setYid(String yid) {
		infoMap.put("yid", yid);
	}

	@Override
	public void put(String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			infoMap.put(key, value);
		}
	}

	@Override
	public Map<String, String> toKvMap() {
		return new HashMap<String, String>(infoMap);
	}	

	@Override
	public void appendToKvMap(Map<String, String> map) {
		// If the first merge throws, the same merge runs once more. Entries copied before the
		// failure are just written again, and a second failure goes up to the caller.
		try {
			doAppentToKvMap(map);
		} catch (Exception e) {
			// retry once on failure
			doAppentToKvMap(map);
		}
	}
	
	private void doAppentToKvMap(Map<String, String> map) {
		for (Map.Entry<String, String> entry : infoMap.entrySet()) {
			String value = entry.getValue();
			if (null != value) {
				map.put(entry.getKey(), value);
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so changes made through it show up in later output.
	 */
	public Map<String, String> getInfoMap() {
		return infoMap;
	}
}
