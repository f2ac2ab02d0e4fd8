/*
 * Shows a single on/off setting whose checkbox mirrors a boolean stored through SpUtil under the
 * key "personalized_push". bindEvent first attaches the listeners, then restores the stored value
 * into the checkbox, and each tap writes the new state back.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

public class PersonalizedPushActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private CheckBox floatPlayCb;
    /**
     * Starts the screen with a bare intent, because it reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalizedPushActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalized_push;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        floatPlayCb = findView(R.id.cb_setting_float_play);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        // A click fires after the checkbox has already toggled, so isChecked returns the new
        // state, and that is the value stored.
        floatPlayCb.setOnClickListener(
                v -> SpUtil.put("personalized_push", floatPlayCb.isChecked()));
        // setChecked does not fire the click listener, so restoring the saved value here does not
        // write it straight back.
        floatPlayCb.setChecked(SpUtil.getBoolean("personalized_push"));
    }
}
