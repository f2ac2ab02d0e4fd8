/*
 * Cuts text to a maximum length, turning null into "".
 */
package com.yb.ballworld.baselib.utils;

public class SubStringUtil {

    /** At most max characters; longer text is cut. */
    public static String subString(String text, int max) {
        if (text == null) return "";
        // subString("abcdef", 4) gives "abcd".
        return text.length() > max ? text.substring(0, max) : text;
    }

    /** At most max characters; longer text is cut and ends with "...". */
    public static String subStringWithEnd(String text, int max) {
        if (text == null) return "";
        // The "..." is added past max, so subStringWithEnd("abcdef", 4) gives "abcd...", 7
        // characters.
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }
}
