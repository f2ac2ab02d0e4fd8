/*
 * Turns possibly missing server values into usable ones: an empty string, an empty list, or
 * trimmed decimal text.
 */
package com.yb.ballworld.baselib.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Non-null defaults for values from the server.
 */
public class DefaultV {

    public static String stringV(Object value) {
        // A non-null value goes through String.valueOf, so a number 5 gives "5".
        return value == null ? "" : String.valueOf(value);
    }

    public static <T> List<T> listV(List<T> list) {
        // The empty list is a new ArrayList each call; a non-null list is returned unchanged.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A decimal number without trailing zeros: "2.50" gives "2.5", "1.0" gives "1". Text that is
     * not a number is returned as is.
     */
    public static String splitNumber(String number) {
        if (number == null) return "";
        try {
            // The text is trimmed before parsing. "100" stays "100" because toPlainString writes
            // out the 1E+2 that stripTrailingZeros leaves.
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
