/*
 * Static settings that return fixed constants: JPush as the push type, JMessage as the IM type,
 * and one push room id.
 */
package com.pelrorex.douqiu.xmsport.utils;

import android.app.Application;

/**
 * Which push and IM channels the app uses, and the push room of this install.
 */
public class AppConfig {
    /** Push through JPush. */
    public static final int PUSH_TYPE_JPUSH = 1;
    public static final long PUSH_ROOM_ID = 90001;
    /** IM through JMessage. */
    public static final int IM_TYPE_JMESSAGE = 1;

    /**
     * Always returns the single constant, regardless of build or device.
     */
    public static int getPushType() {
        return PUSH_TYPE_JPUSH;
    }

    public static int getIMType() {
        return IM_TYPE_JMESSAGE;
    }

    /** The broadcast push room (match pushes) every install joins. */
    public static long getPushRoomId(Application application) {
        // The argument is not read, so every caller gets PUSH_ROOM_ID.
        return PUSH_ROOM_ID;
    }
}
