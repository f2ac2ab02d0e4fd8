/*
 * Converts dp to pixels and reads the screen height.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    public static int dp2px(float dp) {
        // Uses the system display density, not a context's; adding 0.5 rounds, so 10dp at density
        // 2.75 gives 28px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
