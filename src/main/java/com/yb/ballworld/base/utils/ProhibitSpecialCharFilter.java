/*
 * An InputFilter that drops every character except ASCII letters and digits from new input, then
 * trims what remains to fit the length limit.
 */
package com.yb.ballworld.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters and digits in, up to maxLength characters in all.
 */
public class ProhibitSpecialCharFilter implements InputFilter {
    private final int maxLength;

    public ProhibitSpecialCharFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) sb.append(c);
        }
        // Room is the limit minus the text that remains after the replaced range. For example, a
        // limit of 10, a destination of 8 characters and no replaced range leave 2.
        int room = maxLength - (dest.length() - (dend - dstart));
        if (room <= 0) return "";
        // With room 2, the input "x!yz" filters to "xyz" and is cut to "xy".
        if (sb.length() > room) sb.setLength(room);
        // null tells the EditText to accept the input unchanged. Any removal returns the shortened
        // text instead, and "" rejects it entirely.
        return sb.length() == end - start ? null : sb.toString();
    }
}
