package com.tortanix.framework.utils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The names under which the app calls JsonUtil.
 */
public class JsonUtils {

    public static String toJson(Object obj) {
        return JsonUtil.toJson(obj);
    }

    public static String toJsonMap(Map<String, ?> map) {
        return JsonUtil.toJson(map);
    }

    public static <T> String toJsonList(List<T> list) {
        return JsonUtil.toJson(list);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return JsonUtil.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Type type) {
        return JsonUtil.fromJsonToList(json, type);
    }

    public static <T, V> Map<T, V> fromJsonMap(String json, Type type) {
        return JsonUtil.fromJsonToMap(json, type);
    }
}
