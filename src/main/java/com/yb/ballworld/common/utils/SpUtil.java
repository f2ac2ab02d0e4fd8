/*
 * Gives every preferences file the same write path and readers that convert the raw value from
 * getAll; AndroidSpUtils reuses them on its own file.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yb.ballworld.common.baseapp.AppContext;

/**
 * The app's common SharedPreferences. put stores by the value's type; objects other than strings,
 * booleans and numbers are stored as JSON. Getters convert what is stored and fall back to the
 * default when the key is missing or holds something else.
 */
public class SpUtil {
    private static final String NAME = "sp_common";

    static SharedPreferences prefs(String name) {
        // Needs the app context to be set before the first call.
        return AppContext.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * null removes the key; Short and Byte widen to int, and Double narrows to float and is read
     * back as a Float.
     */
    static void put(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    static boolean toBoolean(Object v, boolean def) {
        if (v instanceof Boolean) return (Boolean) v;
        // A flag stored as the text "true" or "false" is also read.
        if ("true".equals(v)) return true;
        if ("false".equals(v)) return false;
        return def;
    }

    static long toLong(Object v, long def) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof String) {
            try {
                // Text such as "42" parses; other text falls back to the default.
                return Long.parseLong((String) v);
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    private static Object get(String key) {
        // Reading the raw map avoids the ClassCastException the typed getters throw when a key
        // holds another type.
        return prefs(NAME).getAll().get(key);
    }

    public static void put(String key, Object value) {
        put(prefs(NAME), key, value);
    }

    public static void remove(String key) {
        prefs(NAME).edit().remove(key).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        Object v = get(key);
        // Values that are not text come back as text: a stored true gives "true".
        return v == null ? def : String.valueOf(v);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return toBoolean(get(key), def);
    }

    public static int getInt(String key, int def) {
        // Read as a long, then cast: a stored 3 or "3" gives 3.
        return (int) toLong(get(key), def);
    }

    /**
     * Reads an object stored by put (as JSON); null when missing or unreadable.
     */
    public static <T> T getParcelable(String key, Class<T> clazz) {
        Object v = get(key);
        // Only JSON text written by put can be read back; a key holding a number gives null.
        if (!(v instanceof String)) return null;
        try {
            return new Gson().fromJson((String) v, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
