/*
 * Turns a date string or timestamp into a relative label: parse reads it into epoch milliseconds,
 * and friendlyTime compares that with the current time to pick the label.
 */
package com.yb.ballworld.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Relative times for lists: 刚刚, N分钟前, N小时前, 昨天 HH:mm, MM-dd (this year), yyyy-MM-dd.
 */
public class TimeUtil {
    /**
     * Longest first, because parse accepts a matching prefix: tried first, "yyyy-MM-dd" would take
     * a full date-time and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Accepts "yyyy-MM-dd HH:mm[:ss]", "yyyy-MM-dd" or a timestamp (seconds or milliseconds);
     * anything else is returned unchanged.
     */
    public static String getNewsfriendlyTime(String date) {
        if (date == null || date.trim().isEmpty()) return "";
        long millis = parse(date.trim());
        return millis < 0 ? date : friendlyTime(millis);
    }

    static long parse(String date) {
        if (date.matches("\\d{10,13}")) {
            long t = Long.parseLong(date);
            // Ten-digit values are below 1e11 and taken as seconds; thirteen-digit ones as
            // milliseconds.
            return t < 100000000000L ? t * 1000 : t;
        }
        for (String p : PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                f.setLenient(false);
                return f.parse(date).getTime();
            } catch (Exception ignored) {
            }
        }
        // -1 tells getNewsfriendlyTime to return the input unchanged.
        return -1;
    }

    static String friendlyTime(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // A future time gives a negative difference and also shows 刚刚.
        if (diff < 60 * 1000L) return "刚刚";
        // Division truncates: 150 seconds shows 2分钟前.
        if (diff < 60 * 60 * 1000L) return diff / 60000 + "分钟前";
        if (diff < 24 * 60 * 60 * 1000L) return diff / 3600000 + "小时前";
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Date d = new Date(millis);
        // Checked only after 24 hours, so a time on yesterday's date within the last day still
        // shows hours.
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(d);
        }
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }
}
