/*
 * Starts app pages through ARouter. Each method builds a route path, attaches extras under fixed
 * keys and navigates with the given Context.
 */
package com.yb.ballworld.baselib.constant;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the app's pages by their routes.
 */
public final class RouterIntent {
    /**
     * Private, so this holder of static helpers is never instantiated.
     */
    private RouterIntent() {
    }

    /** The wallet's top-up page. */
    public static void startNotMoneyPage(Context context) {
        ARouter.getInstance().build(RouterHub.USER_WALL_ACTIVITY).navigation(context);
    }

    /** A match's detail page, on its default tab. */
    public static void startMatchDetailActivity(Context context, int matchId, int sportType) {
        // Passes an empty tab string rather than null, so the tab extra is always present.
        startMatchDetailActivity(context, matchId, sportType, "");
    }

    /** A match's detail page, on the named tab. */
    public static void startMatchDetailActivity(Context context, int matchId, int sportType, String tab) {
        // The extras are keyed by these exact strings, and any reader must use the same names.
        ARouter.getInstance().build(RouterHub.SCORE_MATCH_LIVE_ACTIVITY)
                .withInt("matchId", matchId)
                .withInt("sportType", sportType)
                .withString("tab", tab)
                .navigation(context);
    }

    /** The esport honour rankings (no page in this build serves the route). */
    public static void startCompetetionMatchHonorActivity(Context context) {
        // Uses a literal path rather than a RouterHub constant, so a renamed route has to be
        // changed here by hand.
        ARouter.getInstance().build("/SCORE/CompetetionMatchHonorActivity").navigation(context);
    }

    /** An esport league's data page (no page in this build serves the route). */
    public static void startGameDataDetailActivity(Context context, long tournamentId, int sportType, boolean follow, java.util.ArrayList<?> followed) {
        // followed goes as a Serializable extra. ArrayList is Serializable, but its elements must
        // be too, or serializing the extra fails.
        ARouter.getInstance().build("/SCORE/GameDataDetailActivity")
                .withLong("tournamentId", tournamentId)
                .withInt("sportType", sportType)
                .withBoolean("follow", follow)
                .withSerializable("followed", followed)
                .navigation(context);
    }
}
