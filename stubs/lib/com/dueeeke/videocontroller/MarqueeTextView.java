// Stand-in for the DKPlayer fork's MarqueeTextView (library not served): a TextView that can scroll its text as a
// marquee without holding focus.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private boolean mNeedFocus;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }

    /** true: the text scrolls as a marquee. */
    public void setNeedFocus(boolean needFocus) {
        mNeedFocus = needFocus;
        if (needFocus) {
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        setSelected(needFocus);
    }

    @Override
    public boolean isFocused() {
        return mNeedFocus || super.isFocused();
    }
}
