package com.pelrorex.douqiu.xmsport.utils;

import android.app.Application;

import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * Which push and IM channels the app uses, and the push room of this install.
 */
public class AppConfig {
    /** Push through JPush. */
    public static final int PUSH_TYPE_JPUSH = 1;
    /** IM through JMessage. */
    public static final int IM_TYPE_JMESSAGE = 1;

    public static int getPushType() {
        return PUSH_TYPE_JPUSH;
    }

    public static int getIMType() {
        return IM_TYPE_JMESSAGE;
    }

    /** The broadcast room every install of this channel joins, e.g. "room_F0". */
    public static String getPushRoomId(Application application) {
        return "room_" + AppUtils.getQtxChannel();
    }
}
