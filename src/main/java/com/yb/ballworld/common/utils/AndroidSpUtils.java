/*
 * Keeps device-level flags in their own preferences file through SpUtil's put and its lenient
 * readers. The readers read the raw stored value, so a key holding another type falls back to the
 * default instead of throwing.
 */
package com.yb.ballworld.common.utils;

import android.content.SharedPreferences;

/**
 * Device-level settings (agreement, permissions asked, touch feedback, SDK init flag), kept in a
 * file of their own.
 */
public class AndroidSpUtils {
    private static final String NAME = "sp_android";

    private static SharedPreferences prefs() {
        return SpUtil.prefs(NAME);
    }

    public static void put(String key, Object value) {
        SpUtil.put(prefs(), key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return SpUtil.toBoolean(prefs().getAll().get(key), def);
    }

    public static long getLong(String key, long def) {
        return SpUtil.toLong(prefs().getAll().get(key), def);
    }

    /**
     * Whether the third-party SDKs have been set up (InitDataManager.setInitThirdsdkKey).
     */
    public static boolean checkInitThirdsdkInit() {
        // False until the flag is written to this file.
        return getBoolean("init_thirdsdk_key", false);
    }
}
