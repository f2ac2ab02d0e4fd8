/*
 * Fades views in and out with the view's property animator, cancelling any running fade first so
 * the two never fight.
 */
package com.yb.ballworld.common.utils;

import android.view.View;

/**
 * Alpha fades for the floating sport tab.
 */
public class AnimUtil {

    public static void fadeIn(View view, long duration) {
        if (view == null) return;
        // Cancelling also drops a pending fade-out's end action, which runs only when an animation
        // ends normally, so the view is not hidden afterwards.
        view.animate().cancel();
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).setListener(null).start();
    }

    /**
     * Fades the view out, then hides it. The fade is the same for either sport (3 baseball,
     * 5 tennis); the caller passes the one the tab showed.
     */
    public static void fadeOut(final View view, long duration, int sportType) {
        if (view == null) return;
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Restores full alpha so a later plain setVisibility shows the view fully.
            view.setAlpha(1f);
        }).start();
    }
}
