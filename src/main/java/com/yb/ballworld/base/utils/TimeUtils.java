/*
 * Formats a timestamp as month, day, hour and minute with the Chinese locale and the device's
 * default time zone.
 */
package com.yb.ballworld.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** "MM-dd HH:mm" of a timestamp in milliseconds (or seconds). */
    public static String MMddHHmm(long time) {
        // Zero or negative values return an empty string.
        if (time <= 0) return "";
        // Values below 100000000000 are treated as seconds and multiplied by 1000, so 1500 becomes
        // 1500000 ms.
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
