/*
 * Wraps one shared Gson instance, turning parse failures into empty results after printing the
 * stack trace.
 */
package com.yb.ballworld.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers; unreadable JSON gives null (object), an empty map or an empty list.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            // Null also results when the input is empty.
            return null;
        }
    }

    public static Map<String, Object> jsonToMap(String json) {
        try {
            Map<String, Object> map = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            // Gson returns null for empty input, which also ends in an empty map; by Gson's
            // default, numbers in the map come back as Double.
            if (map != null) return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        try {
            // The parameterized type keeps the element class, so items are built as T instead of
            // generic maps.
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            if (list != null) return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
