/*
 * Builds the layout managers used by lists and grids.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class RecyclerViewLayoutManagerUtil {

    public static LinearLayoutManager getVerticalLinearLayoutManager(Context context) {
        // false keeps the items in normal top-to-bottom order.
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount) {
        // spanCount must be at least 1; GridLayoutManager rejects less.
        return new GridLayoutManager(context, spanCount);
    }
}
