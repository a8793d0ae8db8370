/*
 * Shared contract for objects that hold key-value entries and flatten them into string maps.
 */
package com.tortanix.tracker.model;

import java.util.Map;

public interface IParamsBuilder {

	void put(String key, String value);
	
	Map<String, String> toKvMap();

	void appendToKvMap(Map<String, String> map);
}
