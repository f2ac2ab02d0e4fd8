package com.yb.ballworld.common.manager.levitation;

import android.view.View;
import android.view.ViewGroup;

/** Keeps the floating live player window (a view the live room hands over) while one shows. */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private View floatView;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isFloatShowing() {
        return floatView != null && floatView.getParent() != null;
    }

    public void dismissWindow() {
        if (isFloatShowing()) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }

    public void clear() {
        floatView = null;
    }
}
