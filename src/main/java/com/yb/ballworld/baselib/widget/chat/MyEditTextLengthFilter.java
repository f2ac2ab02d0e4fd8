/*
 * Length limit applied to each edit before it reaches the text.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps the text within max characters. */
public class MyEditTextLengthFilter implements InputFilter {
    private final int max;

    public MyEditTextLengthFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed. With max 10, 8 characters
        // present and nothing selected, keep is 2, so pasting "abcd" keeps "ab". Returning null
        // accepts the edit unchanged.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        }
        return keep >= end - start ? null : source.subSequence(start, start + keep);
    }
}
