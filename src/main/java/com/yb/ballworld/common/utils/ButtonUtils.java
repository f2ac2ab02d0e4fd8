/*
 * Keeps one shared last-click record for the whole app, so a click on a different id always passes
 * and replaces the record.
 */
package com.yb.ballworld.common.utils;

/**
 * Guards against double taps: a second click on the same view id within 500 ms is fast.
 */
public class ButtonUtils {
    private static final long DIFF = 500;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // delta >= 0 lets a click through if the clock has moved back.
        if (lastButtonId == buttonId && lastClickTime > 0 && delta >= 0 && delta < DIFF) {
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
