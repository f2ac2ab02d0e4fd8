/*
 * An icon view for the tab bar whose setBackgroundResource builds the drawable itself through
 * Context.getDrawable instead of going through the GIF view's own handling.
 */
package com.pelrorex.douqiu.xmsport.ui.main;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * The bottom tab's icon: tab drawables are set as plain drawables, so no GIF decoder (a native
 * library that only loads on a device) is needed for them.
 */
public class TabIconView extends GifImageView {
    public TabIconView(Context context) {
        super(context);
    }

    public TabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // A resId of 0 clears the background instead of looking up a resource.
        setBackground(resId == 0 ? null : getContext().getDrawable(resId));
    }
}
