package com.yb.ballworld.common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.common.widget.CommonViewPager;

/**
 * ViewPager that ignores swipes; pages change only from code (or a tab strip).
 */
public class NoScrollViewPager extends CommonViewPager {

    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanScroll(false);
    }
}
