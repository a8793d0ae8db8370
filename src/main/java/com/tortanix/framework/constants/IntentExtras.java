package com.tortanix.framework.constants;

/**
 * The key strings here are identical to the matching fields in config.StorageKeys.
 */
public class IntentExtras {

    public  static  String EXTRA_EDIT_MODE = "is_edit";


    public  static  String  CATEGORY_LAST_TIME = "category_time";

    public  static String  BRAND_LAST_TIME = "brand_time";

    public  static String COUNTRY_LAST_TIME = "country_time";
    public  static String  DIARY_BRAND_LAST_TIME = "diary_brand_time";

    public  static String  EXTRA_TAG = "search_result";


}
