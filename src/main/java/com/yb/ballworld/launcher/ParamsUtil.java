/*
 * Reads launch params back from an intent under the same key that LiveLauncher writes them with.
 */
package com.yb.ballworld.launcher;

import android.content.Intent;

import java.io.Serializable;

/** Launch params travel in the intent under the key "params". */
public class ParamsUtil {
    public static final String KEY = "params";

    public static <T extends Serializable> T getSerializable(Intent intent, Class<T> clazz) {
        if (intent == null) return null;
        Serializable s = intent.getSerializableExtra(KEY);
        // A missing extra, or one of another class, yields null rather than a ClassCastException.
        return clazz.isInstance(s) ? clazz.cast(s) : null;
    }
}
