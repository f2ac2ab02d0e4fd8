/*
 * Opens the league detail screen by its class name and passes the parameters as a Serializable
 * extra named "params".
 */
package com.yb.ballworld.base.utils.launcher;

import android.app.Activity;
import android.content.Intent;

import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;

/**
 * Starts screens of other parts of the app by name.
 */
public class ActivityLauncher {
    private static final String MATCH_LIB_DETAIL = "com.yb.ballworld.score.ui.match.score.activity.MatchLibDetailActivity";

    public static void matchLibDetailActivity(Activity activity, MatchLibDetailParams params) {
        // A null activity or null params starts nothing and returns quietly.
        if (activity == null || params == null) return;
        activity.startActivity(new Intent().setClassName(activity, MATCH_LIB_DETAIL).putExtra("params", params));
    }
}
