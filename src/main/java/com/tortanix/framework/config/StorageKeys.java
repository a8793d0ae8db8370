/*
 * Shared storage constants: a package name, an app folder path on external storage, and key
 * strings for saved or passed values.
 */
package com.tortanix.framework.config;

import android.os.Environment;

public class StorageKeys {

    /**
     * Taken at runtime from this class's own package.
     */
    public final static String packageName = StorageKeys.class.getPackage().getName();
    /**
     * Fixed once, when the class loads.
     */
    public static final String appStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ymt";
    public static String isEditKey = "is_edit";


    public  static  String  categoryTimeKey = "category_time";

    public  static String  brandTimeKey = "brand_time";
    public  static String countryTimeKey = "country_time";
    public  static String  diaryBrandTimeKey = "diary_brand_time";
    public  static String  searchResultKey = "search_result";
}
