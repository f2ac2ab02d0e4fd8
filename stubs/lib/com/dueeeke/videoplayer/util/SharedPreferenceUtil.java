// Stand-in for the DKPlayer fork's SharedPreferenceUtil (library not served): the player's settings store.
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceUtil {

    private final SharedPreferences mSp;

    private SharedPreferenceUtil(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("dkplayer_settings", Context.MODE_PRIVATE);
    }

    /** A light wrapper; the preferences behind it are shared. */
    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /** 0 when nothing was saved. */
    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }
}
