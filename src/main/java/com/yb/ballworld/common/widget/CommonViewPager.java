/*
 * Gates both touch entry points on one flag, so a change to canScroll takes effect on the next
 * touch event.
 */
package com.yb.ballworld.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; page changes from code always work.
 */
public class CommonViewPager extends ViewPager {

    private boolean canScroll = true;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With canScroll false the pager never intercepts, so child views still receive their
        // touches while swipes do nothing.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also declines the gesture, so no drag starts from a direct touch on
        // the pager.
        return canScroll && super.onTouchEvent(ev);
    }
}
