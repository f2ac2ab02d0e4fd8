/*
 * Wraps text in a SpannableString with a ForegroundColorSpan covering its whole length.
 */
package com.yb.ballworld.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextTinter {

    /** The text in the given colour, for appending to a SpannableStringBuilder. */
    public static CharSequence tint(CharSequence text, int color) {
        // null becomes an empty string, so the span covers nothing.
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
