/*
 * Stores one product attribute and its list of values as entries in the inherited DataMap, under
 * the keys PropertyName and Values, not in fields of its own.
 */
package com.mimevio.shop.models;

import com.momock.data.DataMap;
import com.momock.data.IDataMutableList;
import com.momock.util.Convert;

/**
 * @desc 商品的属性汇总
 * 
 */
public class SpecifsGather extends DataMap<String, Object> {

	public static final String SpecifGatherName = "PropertyName";
	public static final String SpecifGatherValues = "Values";
	
	public void setGatherKey(String key) {
		this.setProperty(SpecifGatherName, key);
	}
	
	public void setGatherValues(IDataMutableList<String> values) {
		this.setProperty(SpecifGatherValues, values);
	}
	
	public String getGatherKey() {
		return Convert.toString(getProperty(SpecifGatherName));
	}
	
	@SuppressWarnings("unchecked")
	public IDataMutableList<String> getGatherValues() {
		return (IDataMutableList<String>) getProperty(SpecifGatherValues);
	}

}
