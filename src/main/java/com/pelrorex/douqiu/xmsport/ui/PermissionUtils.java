/*
 * Persists, for each of three prompt slots, whether a permission prompt may be shown, and lifts a
 * refusal once a day has passed. Each setter stores the flag together with the current time. Each
 * getter reads both and treats a false flag as true once 24 hours have elapsed, without writing
 * that back.
 */
package com.pelrorex.douqiu.xmsport.ui;

import com.yb.ballworld.common.utils.AndroidSpUtils;

public class PermissionUtils {
    public static boolean showPerimission1() {
        boolean isShowPerimission = AndroidSpUtils.getBoolean("Perimission1", true);
        // Defaulting the time to now means a missing timestamp never counts as expired.
        long lastTime = AndroidSpUtils.getLong("Perimission1_Time", System.currentTimeMillis());
        // The window is 86,400,000 ms. Example: refused at t=0 and checked at t=90,000,000 gives
        // 90,000,000 >= 86,400,000, so the prompt is allowed again until a setter records a new
        // time.
        if (!isShowPerimission && System.currentTimeMillis() - lastTime >= 1 * 24 * 60 * 60 * 1000L)
            isShowPerimission = true;
        return isShowPerimission;
    }

    public static void setShowPerimission1(boolean showPerimission) {
        AndroidSpUtils.put("Perimission1", showPerimission);
        AndroidSpUtils.put("Perimission1_Time", System.currentTimeMillis());
    }


    public static boolean showPerimission2() {
        boolean isShowPerimission = AndroidSpUtils.getBoolean("Perimission2", true);
        long lastTime = AndroidSpUtils.getLong("Perimission2_Time", System.currentTimeMillis());
        if (!isShowPerimission && System.currentTimeMillis() - lastTime >= 1 * 24 * 60 * 60 * 1000L)
            isShowPerimission = true;
        return isShowPerimission;
    }

    public static void setShowPerimission2(boolean showPerimission) {
        AndroidSpUtils.put("Perimission2", showPerimission);
        AndroidSpUtils.put("Perimission2_Time", System.currentTimeMillis());
    }

    public static boolean showPerimission3() {
        boolean isShowPerimission = AndroidSpUtils.getBoolean("Perimission3", true);
        long lastTime = AndroidSpUtils.getLong("Perimission3_Time", System.currentTimeMillis());
        if (!isShowPerimission && System.currentTimeMillis() - lastTime >= 1 * 24 * 60 * 60 * 1000L)
            isShowPerimission = true;
        return isShowPerimission;
    }

    public static void setShowPerimission3(boolean showPerimission) {
        AndroidSpUtils.put("Perimission3", showPerimission);
        AndroidSpUtils.put("Perimission3_Time", System.currentTimeMillis());
    }
}
