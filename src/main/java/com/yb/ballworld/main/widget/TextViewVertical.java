/*
 * Text view that puts each character of its text on its own line.
 */
package com.yb.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Text set one character a line. */
public class TextViewVertical extends AppCompatTextView {
    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A newline is added after every character but the last, so "abc" becomes "a\nb\nc". Null
        // is passed on unchanged.
        super.setText(text == null ? null : text.toString().replaceAll("(.)(?!$)", "$1\n"), type);
    }
}
