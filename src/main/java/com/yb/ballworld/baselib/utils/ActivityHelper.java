/*
 * Closes activities listed by AppManager, keeping only those of one class.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;

import com.yb.ballworld.common.baseapp.AppManager;

public class ActivityHelper {

    /**
     * Finishes every open activity except those of the given class.
     */
    public static void finishAll(Class<? extends Activity> keep) {
        for (Activity activity : AppManager.getInstance().getActivities()) {
            // The class must match exactly, so a subclass of keep is finished too. Activities
            // already finishing are skipped.
            if (activity.getClass() != keep && !activity.isFinishing()) activity.finish();
        }
    }
}
