/*
 * Turns a comment timestamp into TimeUtil's relative label.
 */
package com.yb.ballworld.common.utils;

import android.content.Context;

public class CommondUtil {

    /**
     * The age of a comment for its refreshing time label (see TimeUtil); the time is a timestamp
     * in seconds or milliseconds.
     */
    public static String calcCommentTime(long time, Context context) {
        if (time <= 0) return "";
        // Values below 1e11 are seconds and are multiplied by 1000; zero or negative gives an
        // empty label.
        return TimeUtil.friendlyTime(time < 100000000000L ? time * 1000 : time);
    }
}
