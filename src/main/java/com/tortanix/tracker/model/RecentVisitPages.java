/*
 * Keeps the last capacity pages in a fixed ring buffer, where tail marks the next slot to write.
 * Once the buffer is full, each add overwrites the oldest page. Readers walk the ring forward from
 * tail, oldest first, or backward from it, newest first. appendToKvMap emits the list as one
 * type:id string joined by commas.
 */
package com.tortanix.tracker.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentVisitPages implements IParamsBuilder{

	Page[] recentPageList;
	int capacity;
	int tail;
	
	public RecentVisitPages(int capacity) {
		this.recentPageList = new Page[capacity];
		this.capacity = capacity;
		this.tail = 0;
	}
	
	public void addRecentPage(Page page) {
		// Example with capacity 3: adding A, B and C leaves tail at 0. Adding D writes slot 0,
		// giving D, B, C with tail 1, so getLastVisitPage returns D and the list reads B, C, D.
		recentPageList[tail] = page;
		moveTailToNext();
	}
	
	public Page getLastVisitPage() {
		int lastOne = tail - 1;
		if (lastOne < 0) {
			lastOne += capacity;
		}
		return recentPageList[lastOne];
	}
	
	public Page getPageById(String pvId) {
		if (TextUtils.isEmpty(pvId)) {
			return null;
		}
		// Searches from newest to oldest and stops at the first empty slot, which can only occur
		// before the buffer has wrapped. If ids repeat, the most recent page wins.
		for (int i = 1; i <= capacity; ++i) {
			int idx = tail - i;
			if (idx < 0) {
				idx += capacity;
			}
			Page page = recentPageList[idx];
			if (null == page) {
				break;
			}
			if (pvId.equals(page.getPageViewId())) {
				return page;
			}
		}
		return null;
	}
	
	public List<Page> getRecentVisitPageList() {
		List<Page> pageList = new ArrayList<Page>(capacity);
		for (int i = 0; i < capacity; ++i) {
			int idx = (tail + i) % capacity;
			Page page = recentPageList[idx];
			if (null != page) {
				pageList.add(page);
			}
		}
		return pageList;
	}
	
	public String getRecentVisitPageListString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < capacity; ++i) {
			int idx = (tail + i) % capacity;
			Page page = recentPageList[idx];
			if (null != page) {
				sb.append(page.getPageType()).append(":").append(page.getPageViewId()).append(",");
			}
		}
		if (sb.length() > 0) {
			// Drops the trailing comma, so two pages give "home:id1,list:id2" with nothing after
			// the last id.
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}
	
	private void moveTailToNext() {
		tail ++;
		tail %= capacity;
	}

	@Override
	public void put(String key, String value) {
		// not supported
	}

	@Override
	public Map<String, String> toKvMap() {
		Map<String, String> map = new HashMap<String, String>();
		appendToKvMap(map);
		return map;
	}

	@Override
	public void appendToKvMap(Map<String, String> map) {
		if (null != map) {
			String recentPageListString = getRecentVisitPageListString();
			if (!TextUtils.isEmpty(recentPageListString)) {
				map.put("recentpagelist", recentPageListString);
			}
		}
	}

}
