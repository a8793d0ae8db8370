/*
 * Wraps one shared Gson instance for converting objects to and from JSON. It writes null fields
 * explicitly and formats dates as yyyy-MM-dd HH:mm:ss both ways. Each parsing method catches any
 * exception, logs it through LogUtils and returns null instead of throwing, so callers must treat
 * null as a failed parse.
 */
package com.tortanix.framework.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.tortanix.framework.log.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonUtil {
    private static Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private JsonUtil() {
    }

    // to json
    public static <T> String toJson(T obj) {
        // Each toJson overload makes the same call on the shared instance.
        return gson.toJson(obj);
    }

    public static String toJson(Map<String, ?> map) {
        return gson.toJson(map);
    }

    public static <T> String toJson(List<T> list) {
        return gson.toJson(list);
    }

    // from json
    public static <T> T fromJson(String jsonString, Class<T> classOfT) {
        // A class token suits non-generic targets; parameterized targets need the Type overload.
        T result;
        try {
            result = gson.fromJson(jsonString, classOfT);
        } catch (Exception e) {
            result = null;
            LogUtils.error(e);
        }
        return result;
    }

    /**
     * json string to any object
     */
    public static <T> T fromJson(String jsonString, Type type) {
        T result;
        try {
            // A Type, such as one built with Gson's TypeToken, carries generic arguments that a
            // Class token loses to erasure.
            result = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            result = null;
            LogUtils.error(e);
        }

        return result;
    }

    /**
     * JsonArray to list
     */
    public static <T> List<T> fromJsonToList(JsonArray jsonArray, Class<T> classOfT) {
        List<T> list;
        try {
            // Converts element by element; if any element fails, or jsonArray is null, the whole
            // result is null rather than a partial list.
            list = new ArrayList<>();
            int length = jsonArray.size();
            for (int i = 0; i < length; i++) {
                list.add(gson.fromJson(jsonArray.get(i), classOfT));
            }
        } catch (Exception e) {
            list = null;
            LogUtils.error(e);
        }
        return list;
    }

    /**
     * JsonObject to any object
     */
    public static <T> T fromJson(JsonObject jsonObject, Class<T> classOfT) {
        T result;
        try {
            result = gson.fromJson(jsonObject, classOfT);
        } catch (Exception e) {
            result = null;
            LogUtils.error(e);
        }
        return result;
    }

    /**
     * json string to list
     */
    public static <T> List<T> fromJsonToList(String jsonString, Type type) {
        List<T> list;
        try {
            // type must describe a list type such as List<Foo>, or the elements are not converted
            // to T.
            list = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            list = null;
            LogUtils.error(e);
        }
        return list;
    }

    /**
     * json string to map
     */
    public static <T, V> Map<T, V> fromJsonToMap(String jsonString, Type type) {
        Map<T, V> map;
        try {
            map = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            map = null;
            LogUtils.error(e);
        }
        return map;
    }


    /**
     * json stream to any object
     */
    public static <T> T fromJson(JsonReader json, Type type) {
        T result;
        try {
            // Reads from the reader's current position; the reader is not closed here.
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            result = null;
            LogUtils.error(e);
        }
        return result;
    }
}
