package com.tortanix.tracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracker's own key/value settings (SharedPreferences "ylogger_settings").
 */
public class SettingUtil {
    private final SharedPreferences prefs;

    private SettingUtil(Context context) {
        prefs = context.getSharedPreferences("ylogger_settings", Context.MODE_PRIVATE);
    }

    public static SettingUtil newInstance(Context context) {
        return new SettingUtil(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void set(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
