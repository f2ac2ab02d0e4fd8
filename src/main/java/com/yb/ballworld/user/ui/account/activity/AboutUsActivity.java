/*
 * Shows the app version as "V" followed by AppUtils.getVersionName(). The title bar listener
 * ignores which action fired, so any title bar tap finishes the page. There are no events to bind
 * or data to load.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.widget.TextView;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

/** About: the app's version. */
public class AboutUsActivity extends SystemBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.user_activity_about_us;
    }

    @Override
    protected void initView() {
        ((CommonTitleBar) findViewById(R.id.commonTitleBar)).setListener((v, action, extra) -> finish());
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getVersionName());
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
