/*
 * Throttles clicks per listener: each instance keeps its own last-pass time.
 */
package com.yb.ballworld.common.utils;

import android.view.View;

/**
 * A click listener that ignores clicks coming within a second of the last one it passed on.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The first click always passes; a clock set backwards also lets one through.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            // Only clicks that pass reset the timer, so steady rapid tapping still gets one
            // through each second.
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
