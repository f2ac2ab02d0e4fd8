/*
 * Formats a Date as its day ("yyyy-MM-dd") through TimeUtils, giving "" for null.
 */
package com.yb.ballworld.baselib.utils.utils;

import com.yb.ballworld.baselib.utils.TimeUtils;

import java.util.Date;

public class DataUtils {

    /** The day of the date as "yyyy-MM-dd". */
    public static String dateToString1(Date date) {
        return TimeUtils.getDate(date);
    }
}
