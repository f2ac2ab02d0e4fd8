/*
 * Visibility helpers that ignore null views.
 */
package com.yb.ballworld.baselib.utils;

import android.view.View;

public class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();

    private ViewUtils() {
    }

    public static void setVisible(View view, int visibility) {
        // Calls setVisibility only when the value actually changes.
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void setGone(View view) {
        setVisible(view, View.GONE);
    }
}
