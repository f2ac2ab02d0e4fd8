/*
 * Hosts a web page in an H5WebFragment under a title bar. start packs the URL, title and bar
 * visibility into the intent, and initView reads them back. A title passed in takes priority;
 * onPageTitle fills the bar only when none was given.
 */
package com.yb.ballworld.baselib.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrorex.douqiu.R;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.H5WebFragment;

/**
 * The in-app web screen: a title bar (the given title, else the page's own) over the page.
 */
public class WebActivity extends BaseActivity {
    private static final String KEY_URL = "KEY_WEB_URL";
    private static final String KEY_TITLE = "KEY_WEB_TITLE";
    private static final String KEY_SHOW_TITLE = "KEY_WEB_SHOW_TITLE";
    private TextView tvTitle;

    /**
     * Starts in a new task only if context is not an activity.
     */
    public static void start(Context context, String url, String title, boolean showTitle, int type) {
        start(context, url, title, showTitle, false, type);
    }

    /** newTask starts it from outside an activity. */
    public static void start(Context context, String url, String title, boolean showTitle, boolean newTask, int type) {
        Intent intent = new Intent(context, WebActivity.class)
                .putExtra(KEY_URL, url).putExtra(KEY_TITLE, title).putExtra(KEY_SHOW_TITLE, showTitle);
        // A non-activity context always gets a new task, even when newTask is false.
        if (newTask || !(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_web;
    }

    @Override
    protected void initView() {
        tvTitle = findView(R.id.tv_web_title);
        tvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        // The title bar is shown unless the caller explicitly passed false.
        findView(R.id.layout_web_title).setVisibility(getIntent().getBooleanExtra(KEY_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_web_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_web_container, H5WebFragment.newInstance(getIntent().getStringExtra(KEY_URL))).commitNow();
        }
    }

    public void onPageTitle(String title) {
        // A null or empty given title lets the page's title show.
        if (TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) tvTitle.setText(title);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.iv_web_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        // The back icon closes the screen rather than navigating back inside the page.
        if (v.getId() == R.id.iv_web_back) finish();
    }
}
