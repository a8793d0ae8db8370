/*
 * Static helpers over private SharedPreferences files obtained from App.getInstance(). Overloads
 * that take a fileName use that file, and the rest use one fixed shared file. Each put opens an
 * editor, writes one key and commits, ignoring the boolean result of commit. The plainly named
 * getters delegate to numbered variants that read the shared file. Every getter returns
 * defaultValue when the key is absent.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tortanix.framework.app.App;

public class PreferenceUtil {

    public static void putInt(String fileName, String key, int value) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit writes to storage on the calling thread before returning, so each put blocks
        // until the file is saved.
        editor.commit();
    }

    public static void putInt(String key, int value) {
        // Overloads without a fileName use the shared "mimevio_buyer_sharepreference" file, so keys
        // must be unique across all callers of that file.
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stored as a long, so read it back with getLong or getLong2; SharedPreferences throws
     * ClassCastException when a key is read as a different type.
     */
    public static void putLong(String key, long value) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Writes to the named file, so reading the value back needs getBoolean3 with the same file
     * name; getBoolean and getBoolean2 read the shared file.
     */
    public static void putBoolean(String fileName, String key, boolean value) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putString(String fileName, String key, String value) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads the given file, as getBoolean3 and getString2 do; getInt2, getLong2, getBoolean2 and
     * getString3 read the shared file.
     */
    public static int getInt3(String fileName, String key, int defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * defaultValue is an int widened to long, so no default outside the int range can be passed.
     */
    public static long getLong2(String key, int defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static boolean getBoolean3(String fileName, String key, boolean defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * Gives the same result as getInt2.
     */
    public static int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public static long getLong(String key, int defaultValue) {
        return getLong2(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    /**
     * Delegates to getString3, which reads the shared file, not to getString2, which takes a file
     * name.
     */
    public static String getString(String key, String defaultValue) {
        return getString3(key, defaultValue);
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static String getString2(String fileName, String key, String defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static String getString3(String key, String defaultValue) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
}
