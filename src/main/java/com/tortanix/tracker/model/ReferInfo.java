/*
 * Holds the referring page's URL, type and view id as map entries, filled by Page.genReferInfo or
 * by put. toKvMap copies every entry including nulls, while appendToKvMap merges only non-null
 * values.
 */
package com.tortanix.tracker.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ReferInfo implements IParamsBuilder{
	Map<String, String> infoMap;
	
	public ReferInfo() {
		this.infoMap = new HashMap<String, String>();
	}	

	public String getRefPageId() {
		return infoMap.get("refferpvid");
	}

	public void setRefPageId(String refPageId) {
		infoMap.put("refferpvid", refPageId);
	}

	public String getRefUrl() {
		return infoMap.get("refurl");
	}

	public void setRefUrl(String refUrl) {
		infoMap.put("refurl", refUrl);
	}
	
	public String getRefPageType() {
		return infoMap.get("refpagetype");
	}
	
	public void setRefPageType(String refPageType) {
		infoMap.put("refpagetype", refPageType);
	}
	
	public ReferInfo Clone() {
		ReferInfo referInfo = new ReferInfo();
		for (Map.Entry<String, String> entry : this.infoMap.entrySet()) {
			// Copying goes through put, so an entry with an empty key is not carried into the
			// clone. The string values themselves are shared.
			referInfo.put(entry.getKey(), entry.getValue());
		}
		return referInfo;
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
		for (Map.Entry<String, String> entry : infoMap.entrySet()) {
			String value = entry.getValue();
			if (null != value) {
				map.put(entry.getKey(), value);
			}
		}		
	}
			
}
