/*
 * Masks phone numbers for display after removing spaces.
 */
package com.yb.ballworld.common.utils;

public class DigitUtil {

    /**
     * Masks the middle of a phone number: 13812345678 becomes 138****5678. Numbers shorter than 7
     * digits keep only their first and last character.
     */
    public static String hidePhone(String phone) {
        if (phone == null) return "";
        String p = phone.replace(" ", "");
        if (p.length() >= 7) {
            // Four stars are inserted whatever the length: "1234567" gives "123****4567".
            return p.substring(0, 3) + "****" + p.substring(p.length() - 4);
        }
        if (p.length() > 2) {
            StringBuilder sb = new StringBuilder().append(p.charAt(0));
            for (int i = 1; i < p.length() - 1; i++) sb.append('*');
            return sb.append(p.charAt(p.length() - 1)).toString();
        }
        // Two characters or fewer are returned unmasked, e.g. "12" stays "12".
        return p;
    }
}
