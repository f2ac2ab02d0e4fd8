/*
 * Rewrites quarter lines into their two neighbouring half lines and returns every other input
 * unchanged, including null, empty or non-numeric text.
 */
package com.yb.ballworld.score.utils;

/** Asian-handicap lines shown as quarter-ball splits: "0.25" becomes "0/0.5", "-0.75" "-0.5/1". */
public class YaPanTransformation {
    public static String getValue(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        try {
            double v = Double.parseDouble(value);
            double abs = Math.abs(v);
            // Rounding to hundredths first avoids float noise. For example, 1.5 gives 150 % 50 = 0
            // and stays "1.5", while 1.25 gives 25 and becomes "1/1.5".
            if (Math.round(abs * 100) % 50 != 25) {
                return value;
            }
            String sign = v < 0 ? "-" : "";
            return sign + num(abs - 0.25) + "/" + num(abs + 0.25);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String num(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
