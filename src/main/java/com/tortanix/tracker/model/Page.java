/*
 * Models one page view: a random view id, a type, a URL, a start/end lifecycle held in status, a
 * ReferInfo for the page that led here, and extra entries. newPage creates a started page, end and
 * start toggle the status with timestamps, and refresh swaps in a new view id. appendToKvMap
 * flattens all of it, and record hands the result to StatisticsService. genReferInfo lets a
 * following page point back at this one.
 */
package com.tortanix.tracker.model;

import android.text.TextUtils;

import com.tortanix.tracker.strategy.StatisticsService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Page implements IParamsBuilder {
	
	String pageId;
	String pageType;
	String status;
	String url;
	ReferInfo referInfo;
	
	long startTimeMilli;
	long endTimeMilli;
	
	Map<String, String> otherInfoMap = new HashMap<String, String>();
	
	public static Page newPage(String pageType, String uri, Page refPage, Map<String, String> pvMap) {
		Page page = new Page();
		page.pageId = UUID.randomUUID().toString();
		page.status = "pagestart";
		page.pageType = pageType;
		page.url = uri;
		
		page.startTimeMilli = System.currentTimeMillis();
		page.put("time", String.valueOf(page.startTimeMilli));
		if (null != refPage) {
			page.referInfo = refPage.genReferInfo();
		} else {
			page.referInfo = new ReferInfo();
		}
		if (null != pvMap) {
			// pvMap replaces the map after time was put into it, so a page built with a pvMap has
			// a time entry only if pvMap has one. The caller's map is not copied.
			page.otherInfoMap = pvMap;
		}

		return page;
	}
	
	public void start() {
		// Only an ended page can restart. It gets a fresh start time, and its end time is reset to
		// 0, which appendToKvMap then leaves out.
		if ("pageend".equals(this.status)) {
			this.status = "pagestart";
			this.startTimeMilli = System.currentTimeMillis();
			this.endTimeMilli = 0;
		}
	}
	
	public void end() {
		// Ending works only from pagestart, so a second end keeps the first end time.
		if ("pagestart".equals(this.status)) {
			this.status = "pageend";
			this.endTimeMilli = System.currentTimeMillis();
		}		
	}
	
	public void refresh() {
		// The old id is saved as prevpageviewid before a new UUID replaces it. Status and times
		// stay unchanged.
		otherInfoMap.put("prevpageviewid", pageId);
		pageId = UUID.randomUUID().toString();
	}
	
	public String getPageViewId() {
		return pageId;
	}
	
	public String getRefPageViewId() {
		// A ReferInfo that newPage created without a ref page has no id entry, so this returns
		// null rather than the empty string.
		return (null != referInfo ? referInfo.getRefPageId() : "");
	}
	
	public String getRefPageType() {
		return (null != referInfo ? referInfo.getRefPageType() : "");
	}
	
	public boolean isPageEnded() {
		return "pageend".equals(this.status);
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
		map.put("logtype", "page");
		return map;
	}	

	@Override
	public void appendToKvMap(Map<String, String> map) {
		// Refer entries go first and extra entries last, so an extra entry named url or pagestatus
		// overrides that field's value.
		referInfo.appendToKvMap(map);

		map.put("pagestatus", status);
		map.put("pagetype", pageType);
		map.put("pageviewid", pageId);
		map.put("url", url);
		if (startTimeMilli > 0) {
			map.put("pagestarttime", String.valueOf(startTimeMilli));
		}
		if (endTimeMilli > 0) {
			map.put("pageendtime", String.valueOf(endTimeMilli));
		}
		
		for (Map.Entry<String, String> entry : otherInfoMap.entrySet()) {
			String value = entry.getValue();
			if (null != value) {
				map.put(entry.getKey(), value);
			}
		}
	}
	
	public void record(StatisticsService service) {
		service.record(this.toKvMap());
	}
	
	public ReferInfo genReferInfo() {
		// Takes a snapshot of this page's current URL, type and id. A later refresh does not
		// change it.
		ReferInfo refInfo = new ReferInfo();
		refInfo.setRefUrl(url);
		refInfo.setRefPageType(pageType);
		refInfo.setRefPageId(pageId);
		return refInfo;
	}
	
	///////// Getter or Setter ///////////////////////////////////////////////////
	public ReferInfo getReferInfo() {
		return referInfo;
	}

	public void setReferInfo(ReferInfo referInfo) {
		this.referInfo = referInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Long getStartTimeMilli() {
		return startTimeMilli;
	}

	public void setStartTimeMilli(Long startTimeMilli) {
		this.startTimeMilli = startTimeMilli;
	}

	public Long getEndTimeMilli() {
		return endTimeMilli;
	}

	public void setEndTimeMilli(Long endTimeMilli) {
		this.endTimeMilli = endTimeMilli;
	}

	public Map<String, String> getOtherInfoMap() {
		return otherInfoMap;
	}
}
