/*
 * Builds a log record for one user action, optionally tied to a Page whose fields it embeds. The
 * newEvent overloads all end in the map-taking one, which stamps a time entry. toKvMap layers the
 * page entries, then action, then the extra entries, and sets logtype last so it can't be
 * overridden.
 */
package com.tortanix.tracker.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Event implements IParamsBuilder {

	String action;
	Page page;
	Map<String, String> otherInfoMap = new HashMap<String, String>();
	
	public static Event newEvent(Page page, String action, Map<String, String> otherInfoMap) {
		Event event = new Event();
		event.page = page;
		event.action = action;
		if (null != otherInfoMap) {
			// The caller's map is kept as is, not copied, so the time entry and any later put land
			// in that same map.
			event.otherInfoMap = otherInfoMap;
		}
		event.put("time", String.valueOf(System.currentTimeMillis()));
		return event;
	}
	
	public static Event newEvent(Page page, String action, UserInfo userInfo) {
		if (null != userInfo) {
			return Event.newEvent(page, action, userInfo.toMap());
		} else {
			return Event.newEvent(page, action, (Map<String, String>)null);
		}
	}

	public static Event newEvent(Page page, String action) {
		return Event.newEvent(page, action, (Map<String, String>)null);
	}
	
	@Override
	public void put(String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			otherInfoMap.put(key, value);
		}
	}

	@Override
	public Map<String, String> toKvMap() {
		Map<String, String> map = new HashMap<String, String>();
		appendToKvMap(map);
		map.put("logtype", "event");
		return map;
	}	
	
	@Override
	public void appendToKvMap(Map<String, String> map) {
		if (null != page) {
			page.appendToKvMap(map);
		}
		map.put("action", action);
		// Extra entries are written after the page's entries, so the event's time replaces the
		// page's time under the same key.
		for (Map.Entry<String, String> entry : otherInfoMap.entrySet()) {
			String value = entry.getValue();
			if (null != value) {
				map.put(entry.getKey(), value);
			}
		}
	}
	

}
