/*
 * Static helpers that route to the collection list through ARouter and to match details through
 * RouterIntent, with the sign-in check taken from LoginManager.
 */
package com.yb.ballworld.information.ui.home.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NavigationUtils;

/** Opens the pages the information screens lead to. */
public class NavigateToDetailUtil {

    /** The user's collections on the given tab (0 news, 1 posts); signed out it asks for sign-in. */
    public static void navigateToCollect(Context context, int tab) {
        // When signed out, it opens sign-in and returns, so the collection page never opens
        // without a user.
        if (!isLogin()) {
            NavigationUtils.toLogin(context);
            return;
        }
        // The tab number goes through unchanged as the index extra.
        ARouter.getInstance().build(RouterHub.USER_COLLECTION_LIST).withInt("index", tab).navigation(context);
    }

    public static void navigateToLiveDetail(Context context, int matchId, int sportId) {
        RouterIntent.startMatchDetailActivity(context, matchId, sportId);
    }

    public static boolean isLogin() {
        return LoginManager.isLogin();
    }
}
