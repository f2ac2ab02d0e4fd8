/*
 * Starts screens by class name and sends the main screen a tab event through LiveEventBus. toMain
 * launches the main activity only when none is recorded, then always posts the event.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.baseapp.AppManager;

/**
 * Opens the sign-in screen and the main screen on a given tab.
 */
public class NavigationUtils {
    private static final String LOGIN_ACTIVITY = "com.yb.ballworld.user.ui.login.LoginActivity";
    private static final String MAIN_ACTIVITY = "com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity";

    public enum MainTab {
        /**
         * The tab's name comes from the main screen's own tab enum, so both sides use the same
         * string.
         */
        LIVE(com.pelrorex.douqiu.xmsport.entity.MainTab.anchor.getName());

        private final String tabName;

        MainTab(String tabName) {
            this.tabName = tabName;
        }
    }

    public static void toLogin(Context context) {
        // Flags 0 adds nothing; the new-task flag is still added for a context that is not an
        // Activity.
        start(context, LOGIN_ACTIVITY, 0);
    }

    /**
     * Brings the main screen to the front; it selects the tab and closes the screens above it
     * when it receives the tab event.
     */
    public static void toMain(MainTab tab) {
        if (AppManager.getInstance().getMainActivity() == null) {
            start(AppContext.getAppContext(), MAIN_ACTIVITY, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Posted whether or not the screen was just started.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(new TaskIntegralEvent(tab.tabName));
    }

    private static void start(Context context, String className, int flags) {
        if (context == null) return;
        Intent intent = new Intent().setClassName(context, className).addFlags(flags);
        // Starting an activity from a context that is not an Activity requires a new task; without
        // it Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
