/*
 * Debounces clicks with one static timestamp on the monotonic clock, so every call site shares the
 * same 500 ms window.
 */
package com.yb.ballworld.utils;

import android.os.SystemClock;

public class ClickQuitUtil {
    private static long lastClick;

    /** True for a click within 500 ms of the one before (ignored as a double tap). */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
