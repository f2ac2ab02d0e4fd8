/*
 * Styles the system bars of every subclass activity through ImmersionBar after the content view is
 * set. By default the status bar has dark text and both bars are white. A subclass can override
 * any of the three getters to change one value.
 */
package com.yb.ballworld.common.base;

import com.gyf.immersionbar.ImmersionBar;
import com.pelrorex.douqiu.R;

/**
 * An activity with a light status bar in the given colours (colour resources, as the subclasses
 * use them), set up after the layout.
 */
public abstract class SystemBarActivity extends BaseActivity {

    @Override
    protected void doAfterSetcontentView() {
        initImmersionBar();
    }

    protected void initImmersionBar() {
        // The 0.2f is the alpha ImmersionBar puts on the status bar on devices that cannot show
        // dark status-bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(getStatusBarDarkFont(), 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    protected boolean getStatusBarDarkFont() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected int getNavigationBarColor() {
        return R.color.white;
    }
}
