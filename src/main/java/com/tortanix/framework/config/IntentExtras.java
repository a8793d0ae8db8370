package com.tortanix.framework.config;

/**
 * The key strings here are identical to the matching fields in StorageKeys.
 */
public class IntentExtras {

    public  static  String isEditKey = "is_edit";


    public  static  String  categoryTimeKey = "category_time";

    public  static String  brandTimeKey = "brand_time";

    public  static String countryTimeKey = "country_time";
    public  static String  diaryBrandTimeKey = "diary_brand_time";

    public  static String  searchResultKey = "search_result";


}
