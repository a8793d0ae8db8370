/*
 * Wraps one key and value, passed as fromClass and target, in a new ContentValues.
 */
package com.tortanix.tracker.model;

import android.content.ContentValues;

public class ParamsBuilder {

	public static ContentValues getBasicParamsValue(String fromClass, String target) {
		ContentValues values = new ContentValues();
		values.put(fromClass, target);
		return values;
	}	
}
