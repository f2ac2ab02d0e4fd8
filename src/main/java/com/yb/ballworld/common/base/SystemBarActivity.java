package com.yb.ballworld.common.base;

import android.graphics.Color;

import com.gyf.immersionbar.ImmersionBar;

/**
 * An activity with a light status bar in the given colours, set up after the layout.
 */
public abstract class SystemBarActivity extends BaseActivity {

    @Override
    protected void doAfterSetcontentView() {
        initImmersionBar();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(getStatusBarDarkFont(), 0.2f)
                .statusBarColorInt(getStatusBarColor())
                .navigationBarColorInt(getNavigationBarColor())
                .init();
    }

    protected boolean getStatusBarDarkFont() {
        return true;
    }

    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected int getNavigationBarColor() {
        return Color.WHITE;
    }
}
