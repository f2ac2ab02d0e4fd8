/*
 * Replaces the tab-building step of SlidingTabLayout so every tab is inflated from
 * layout_sliding_tab instead of the library's default view. The library keeps its tab count and
 * helpers private, so notifyDataSetChanged reaches them by reflection on the superclass. It
 * repeats the rebuild in order: clear the strip, store the count, add each titled tab, then
 * restyle.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomSlidingTabLayout extends SlidingTabLayout {
    private static final String TAG = "CustomSlidingTabLayout";

    public CustomSlidingTabLayout(Context context) {
        super(context);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void notifyDataSetChanged() {

        try {
            Class superCls = this.getClass().getSuperclass();
            // Child 0 is the strip that holds the tab views, and clearing it first keeps a rebuild
            // from stacking duplicate tabs.
            LinearLayout main = (LinearLayout) getChildAt(0);
            main.removeAllViews();
            Method mGetTitleCount = superCls.getDeclaredMethod("getTitleCount");
            mGetTitleCount.setAccessible(true);
            int count = (int) mGetTitleCount.invoke(this);

            // Stored before the tabs are added so the private count matches the rebuilt strip.
            Field mTabCount = superCls.getDeclaredField("mTabCount");
            mTabCount.setAccessible(true);
            mTabCount.set(this, count);

            //创建tab布局
            for (int i = 0; i < count; i++) {
                View tabView = View.inflate(getContext(), R.layout.layout_sliding_tab, (ViewGroup) null);

                Method mGetTitle = superCls.getDeclaredMethod("getTitle", int.class);
                mGetTitle.setAccessible(true);
                // A null title fails at toString. The catch then logs it, and the strip keeps only
                // the tabs already added.
                CharSequence pageTitle = (CharSequence) mGetTitle.invoke(this, i);

                Method mAddTab = superCls.getDeclaredMethod("addTab", int.class, String.class, View.class);
                mAddTab.setAccessible(true);
                mAddTab.invoke(this, i, pageTitle.toString(), tabView);

            }

            //设置样式
            Method mUpdateTabStyles = superCls.getDeclaredMethod("updateTabStyles");
            mUpdateTabStyles.setAccessible(true);
            mUpdateTabStyles.invoke(this);
        } catch (Exception e) {
            // Any reflection failure, such as a renamed private member, is only logged, leaving
            // the strip partly built or empty.
            Log.e(TAG, Log.getStackTraceString(e));
        }

    }



}
