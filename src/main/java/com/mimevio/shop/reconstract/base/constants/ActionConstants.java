/*
 * Holds two string keys that signal a change of the selected country and a change of the country
 * filter data.
 */
package com.mimevio.shop.reconstract.base.constants;

public class ActionConstants
{
    //切换新国家了
    public static final String LIVING_COUNTRY_ID_CHANGED = "living_country_id_changed";
    //国家筛选数据变化
    public static final String LIVING_COUNTRY_FILTER_DATACHANGED = "living_country_filter_datachanged";
    
}
