/*
 * Displays the text of one system message. The caller passes the message to start as a
 * serializable extra named "info", and initData reads it back.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.MySystemMessageInfo;

public class MineMsgDetailsActivity extends SystemBarActivity {
    private MySystemMessageInfo systemMessagerBean;
    private CommonTitleBar commonTitleBar;
    private TextView tvContent;

    public static void start(Activity activity, MySystemMessageInfo systemMessageInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, MineMsgDetailsActivity.class);
        intent.putExtra("info", systemMessageInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message_details;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvContent = findViewById(R.id.tvContent);
        // INVISIBLE hides the right button while keeping its space in the title bar layout.
        commonTitleBar.getRightImageButton().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the same "info" key that start writes. When the extra is absent, the content view
        // is left empty.
        systemMessagerBean = (MySystemMessageInfo) getIntent().getSerializableExtra("info");
        if (systemMessagerBean != null) {
            tvContent.setText(systemMessagerBean.getContent());
        }
    }


    /**
     * Nothing is registered for clicks here, so this stays empty.
     */
    @Override
    protected void processClick(View v) {

    }
}
