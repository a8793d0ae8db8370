/*
 * Wraps one named SharedPreferences file. getString reads through the prefs opened in the
 * constructor, while put reopens the file by name from the static appContext and commits one typed
 * value. Every construction overwrites appContext, so all instances write through the most
 * recently supplied context.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedSettings {

    private SharedPreferences prefs;
    private String name = "default-settings";
    private static Context appContext = null;

    /**
     * 按指定名称和模式打开共享参数
     *
     * @param context
     * @param name
     */
    public SharedSettings(Context context, String name, int flag) {
        appContext = context;
        this.name = name;
        prefs = context.getSharedPreferences(name, flag);
    }

    /**
     * 设置共享参数
     *
     * @param context
     * @param sharedName 共享参数名称
     */
    public SharedSettings(Context context, String sharedName) {
        this(context, sharedName, Context.MODE_PRIVATE);
    }

    /**
     * 当前全局设置
     */
    public static SharedSettings of(Context context) {
        // Returns a new wrapper on every call, over the default-settings file in private mode.
        return new SharedSettings(context, "default-settings");
    }

    /**
     * 读取值
     */
    public String getString(String key) {
        // A missing key reads as "". A key that put wrote as a number or boolean makes this throw
        // ClassCastException.
        return prefs.getString(key, "");
    }

    /**
     * 设置值
     */
    public <T> void put(String key, T value) {
        // A null value is skipped, so the key is neither written nor removed.
        if (value == null) return;
        // Writes go through MODE_PRIVATE on the static context, not through prefs.
        Editor meditor = appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof CharSequence) {
            meditor.putString(key, value.toString());
        } else if (value instanceof Integer) {
            meditor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            meditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            // Doubles are narrowed to float, so 0.1 comes back as 0.1f, which is about
            // 0.10000000149 when widened again.
            meditor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Float) {
            meditor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            meditor.putLong(key, ((Long) value).longValue());
        } else {
            meditor.putString(key, value.toString());
        }
        meditor.commit();
    }

}
