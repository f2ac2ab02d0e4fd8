/*
 * A screen showing activity_guide whose single tv_guide_enter button opens MainNewActivity and
 * closes this screen. bindEvent registers the activity as the click listener, and BaseActivity
 * routes clicks to processClick.
 */
package com.pelrorex.douqiu.xmsport.ui.splash;

import android.content.Intent;
import android.view.View;

import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.base.BaseActivity;

/**
 * The guide page shown once after the splash when the channel config enables it; its button goes
 * on to the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.tv_guide_enter).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.tv_guide_enter) {
            // CLEAR_TOP removes any activities above an existing MainNewActivity. finish then
            // drops this screen, so back does not return to the guide.
            startActivity(new Intent(this, MainNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
}
