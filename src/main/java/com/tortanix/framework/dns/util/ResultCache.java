package com.tortanix.framework.dns.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup results by host; callers synchronize on the cache.
 */
public class ResultCache<K, V> {
	public final Map<K, V> records = new HashMap<K, V>();

	public V get(K key) {
		return records.get(key);
	}

	public void put(K key, V value) {
		records.put(key, value);
	}

	public void clear() {
		records.clear();
	}
}
