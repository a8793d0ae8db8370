/*
 * Converts objects to and from JSON text through one shared Gson instance, which writes null
 * fields explicitly and formats dates as "yyyy-MM-dd HH:mm:ss". Most methods catch any exception,
 * log it through LogUtils and return null instead of throwing, so callers must check for null. The
 * Map and List overloads of toJson do not catch and let Gson's exceptions reach the caller.
 */
package com.mimevio.shop.util;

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

    /**
     * A Map or List argument binds to the more specific overloads below, which do not catch, so
     * only other types reach this catching version.
     */
    public static <T> String toJson(T obj) {
        String s = null;
        try {
            s = gson.toJson(obj);
        } catch (Exception e) {
            LogUtils.error(e);
            s = null;
        }
        return s;
    }

    public static String toJson(Map<String, ?> map) {
        return gson.toJson(map);
    }

    public static <T> String toJson(List<T> list) {
        return gson.toJson(list);
    }


    public static <T> T fromJson(String jsonString, Class<T> classOfT) {
        T object = null;
        try {
            object = gson.fromJson(jsonString, classOfT);
        } catch (Exception e) {
            LogUtils.error(e);
            object = null;
        }
        return object;
    }

    /**
     * Elements are converted one at a time into a new list. If any element fails, or jsonArray is
     * null, the whole result is null rather than a partial list.
     */
    public static <T> List<T> fromJsonToList(JsonArray jsonArray, Class<T> classOfT) {

        List<T> objectList = new ArrayList<T>();

        try {
            int size = jsonArray.size();
            for (int index = 0; index < size; index++) {
                T object = gson.fromJson(jsonArray.get(index), classOfT);
                objectList.add(object);
            }
        } catch (Exception e) {
            LogUtils.error(e);
            objectList = null;
        }

        return objectList;
    }

    public static <T> T fromJson(JsonObject jsonObject, Class<T> classOfT) {

        T object = null;

        try {

            object = gson.fromJson(jsonObject, classOfT);
        } catch (Exception e) {
            LogUtils.error(e);
            object = null;
        }

        return object;
    }

    /**
     * type should describe a List, for example one built with Gson's TypeToken, because the parsed
     * value is returned as List<T>.
     */
    public static <T> List<T> fromJsonToList(String jsonString, Type type) {

        List<T> objectList = null;

        try {
            objectList = gson.fromJson(jsonString, type);
        } catch (Exception e) {
            LogUtils.error(e);
            objectList = null;
        }

        return objectList;
    }


    public static <T> T fromJson(JsonReader json , final Type type){

        T object = null;

        try {
            object = gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.error(e);
            object = null;
        }

        return object;
    }
}
