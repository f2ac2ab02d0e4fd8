package com.yb.ballworld.common.im.jp.push;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;

/**
 * Opens the screen a tapped push names: jumpType 1 a match, 2 a live room, 3 a news item.
 */
public class JPushJumpUtils {
    public static final String JUMP_TYPE = "jumpType";

    public static void forwardBiz(Context context, Bundle bundle) {
        switch (bundle.getString(JUMP_TYPE, "")) {
            case "1":
                RouterIntent.startMatchDetailActivity(context, toInt(bundle.getString("matchId")), toInt(bundle.getString("sportType")));
                break;
            case "2":
                LiveLauncher.toLiveActivity(context, new LiveParams(bundle.getString("anchorId")));
                break;
            case "3":
                ARouter.getInstance().build(RouterHub.INFORMATION_NEW_TEXT_DETAIL)
                        .withString("NEWS_ID", bundle.getString("newsId"))
                        .navigation(context);
                break;
            default:
                break;
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
