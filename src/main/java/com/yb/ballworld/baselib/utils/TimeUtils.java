/*
 * Formats and parses dates for score lists in the device's time zone, with Chinese locale and
 * weekday names.
 */
package com.yb.ballworld.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the score lists: days as "yyyy-MM-dd", tabs as "MM-dd" with "周一".."周日".
 */
public class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1; Sunday is 1, so it maps to index 0.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeUtils() {
    }

    private static String format(String pattern, Date date) {
        // A new formatter is built on each call because SimpleDateFormat instances are not safe to
        // share between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getDate(Date date) {
        return date == null ? "" : format("yyyy-MM-dd", date);
    }

    public static String getToday() {
        return getDate(new Date());
    }

    /**
     * The month and day of an epoch-millisecond time, for example "03-07".
     */
    public static String getMonthDay_(long millis) {
        return format("MM-dd", new Date(millis));
    }

    public static String getDayOfWeek(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Milliseconds of "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm", "yyyy-MM-dd"); 0 when the text
     * is empty or not a date.
     */
    public long toTimestamp(String date) {
        if (date == null) return 0;
        // Patterns run from longest to shortest. Text with minutes but no seconds fails the first
        // pattern and matches the second.
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over.
                f.setLenient(false);
                // An empty or unparsable string throws and moves on to the next pattern. Each
                // attempt uses the trimmed text.
                return f.parse(date.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }
}
