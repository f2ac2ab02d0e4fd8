/*
 * Small string checks and count shortening.
 */
package com.yb.ballworld.common.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * A count in short form: below 10000 as is, otherwise in 万 with one decimal ("1.2万").
     */
    public static String getWanStr(String count) {
        long n;
        try {
            n = Long.parseLong(count == null ? "" : count.trim());
        } catch (NumberFormatException e) {
            // Text that is not a number is returned unchanged; null or empty gives "0".
            return isEmpty(count) ? "0" : count;
        }
        // Also shortens to 亿 from 100 million, as NumberFormat does.
        return NumberFormat.format(n);
    }
}
