/*
 * Keeps the app's live activities in creation order under the instance lock, plus an optional main
 * activity, and closes them all on exit. getActivities hands out a copy, so finishAllActivity can
 * finish activities while destroy callbacks remove them from the real list.
 */
package com.yb.ballworld.common.baseapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity stack, filled from AppContext's lifecycle callbacks.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();
    private Activity mainActivity;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicate adds are ignored, so each activity appears once.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        // A destroyed main activity is cleared, so getMainActivity never returns it after removal.
        if (mainActivity == activity) mainActivity = null;
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void finishAllActivity() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /**
     * Finishes every activity; unless isBackground, the process is ended as well.
     */
    public void AppExit(Context context, boolean isBackground) {
        try {
            finishAllActivity();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) am.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In the finally block, so the process ends even when finishing the activities or the
            // background kill throws.
            if (!isBackground) Process.killProcess(Process.myPid());
        }
    }
}
