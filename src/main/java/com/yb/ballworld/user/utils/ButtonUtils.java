/*
 * Passes buttonId to the common ButtonUtils check and returns its answer unchanged.
 */
package com.yb.ballworld.user.utils;

/**
 * The account screens' double-tap guard; same rule as the common one.
 */
public class ButtonUtils {

    public static boolean isFastDoubleClick(int buttonId) {
        return com.yb.ballworld.common.utils.ButtonUtils.isFastDoubleClick(buttonId);
    }
}
