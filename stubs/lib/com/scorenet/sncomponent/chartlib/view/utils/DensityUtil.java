// Stand-in for the maker's chart library DensityUtil (library not served): dp to px.
package com.scorenet.sncomponent.chartlib.view.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
