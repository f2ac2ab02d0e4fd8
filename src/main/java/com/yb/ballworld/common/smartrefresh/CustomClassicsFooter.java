/*
 * Adds a setter for the footer's no-more-data text on top of ClassicsFooter.
 */
package com.yb.ballworld.common.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The app's load-more footer, whose "no more data" text each list can set.
 */
public class CustomClassicsFooter extends ClassicsFooter {
    public CustomClassicsFooter(Context context) {
        super(context);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextNothing(String text) {
        // Stored for the next time no more data is shown. If the footer is already in that state,
        // its title changes at once.
        mTextNothing = text;
        if (mNoMoreData) mTitleText.setText(text);
    }
}
