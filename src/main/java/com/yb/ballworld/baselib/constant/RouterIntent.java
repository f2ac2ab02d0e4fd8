package com.yb.ballworld.baselib.constant;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the app's pages by their routes.
 */
public final class RouterIntent {
    private RouterIntent() {
    }

    /** The wallet's top-up page. */
    public static void startNotMoneyPage(Context context) {
        ARouter.getInstance().build(RouterHub.USER_WALL_ACTIVITY).navigation(context);
    }
}
