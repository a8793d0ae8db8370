/*
 * Holds a count of activities and a list whose entries each carry only an activity id string.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

public class ActivityIdsDataItem implements Serializable {


	public int ActivityCount;
	public List<Activities> Activities;
	
	public class Activities {
		public String ActivityId;
	}
}
