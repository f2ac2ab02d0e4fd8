// Stand-in for the maker's Logan logger (library not served): writes to android.util.Log.
package com.scorenet.sncomponent.loglib;

import android.util.Log;

public class Logan {
    private static final String TAG = "Logan";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w4(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void w1(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w5(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
