/*
 * Shortens counts with Chinese units, dividing with BigDecimal.
 */
package com.yb.ballworld.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts for display: below 10000 as is, then "1.2万", and from 100 million "1.2亿"; one decimal,
 * rounded down, no trailing ".0".
 */
public class NumberFormat {

    public static String format(long count) {
        if (Math.abs(count) < 10000) return String.valueOf(count);
        if (Math.abs(count) < 100000000L) return shorten(count, 10000) + "万";
        return shorten(count, 100000000L) + "亿";
    }

    private static String shorten(long count, long unit) {
        // 12345 / 10000 = 1.2345, cut to 1.2; DOWN cuts toward zero, so -12345 gives -1.2.
        BigDecimal v = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN);
        // 10000 gives 1.0, stripped to 1; toPlainString keeps 100000's 10 from showing as 1E+1.
        return v.stripTrailingZeros().toPlainString();
    }
}
