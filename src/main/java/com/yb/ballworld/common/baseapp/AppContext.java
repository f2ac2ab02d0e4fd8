/*
 * Keeps one process-wide Application, set through init, and hooks its activity lifecycle
 * callbacks. Created and destroyed activities are added to and removed from AppManager's list, and
 * started and stopped ones move the counter that isFrontRunning reads. getAppContext falls back to
 * finding the running application by reflection and sends it through init, so the callbacks are
 * registered on that path too.
 */
package com.yb.ballworld.common.baseapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context and tracks activities: the stack for AppManager and the count of
 * started ones for isFrontRunning.
 */
public class AppContext {
    private static Application sApplication;
    /**
     * Counts activities between onStart and onStop, so overlapping screens still count as front.
     * For example, A started gives 1, B started gives 2, and A stopped gives 1, which is still
     * front.
     */
    private static int sStartedCount;

    public static void init(Application application) {
        // A new Application is a new process (Robolectric makes one per test while statics live
        // on), so it replaces the old one; the same one again is a no-op.
        if (application == null || application == sApplication) return;
        sApplication = application;
        // Reset because the started activities of an earlier Application are not part of the new
        // one.
        sStartedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped at zero, so a stop whose start was counted before a reset cannot push
                // the count negative.
                if (sStartedCount > 0) sStartedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }

    public static Context getAppContext() {
        if (sApplication == null) {
            // Before init (or in a process that skipped it) the running application is looked up.
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) init((Application) app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays null when the reflection lookup fails or finds no Application.
        return sApplication;
    }

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static boolean isFrontRunning() {
        return sStartedCount > 0;
    }
}
