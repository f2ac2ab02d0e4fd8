/*
 * Builds the account-deletion screen that sends an SMS code to the signed-in user's phone and asks
 * for confirmation before deleting the account. The mobile number and area code are read once in
 * initVM, then shown masked in initView and reused for the code request. Code requests and
 * deletion both go through the UnregisterVM. The screen reacts to the view model's codeData and
 * unregisterData LiveData: a successful code send starts a 60-second resend countdown, and a
 * successful deletion logs the user out and returns to the main screen. The delete button stays
 * disabled until the code field holds at least six characters.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.dialog.CommonTipDialog;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DigitUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.activity.vm.UnregisterVM;

public class MineUnregisterActivity extends SystemBarActivity {

    private UnregisterVM mPresenter;
    private Button btSend;
    private TextView getAuthCode;
    private TextView tvPhone;
    private EditText cetAuthCode;
    private String phoneNum;
    private String areaNo;
    private CountDownTimer timer;

    @Override
    public void initVM() {
        mPresenter = getViewModel(UnregisterVM.class);
        // A missing UserInfo leaves both fields null, and they are then passed through
        // DefaultV.stringV like found values before being shown and sent.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            phoneNum = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        phoneNum = DefaultV.stringV(phoneNum);
        areaNo = DefaultV.stringV(areaNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister_layout;
    }

    @Override
    protected void initView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        btSend = findViewById(R.id.btSend);
        // Starts disabled and dimmed because the code field is empty; the TextWatcher in bindEvent
        // is the only place that enables it.
        btSend.setEnabled(false);
        btSend.setAlpha(0.4f);
        getAuthCode = findViewById(R.id.getAuthCode);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        tvPhone = findViewById(R.id.tv_phone);
        // Shows the area code and the number as masked by DigitUtil.hidePhone; the unmasked
        // phoneNum is what getPhoneCode sends.
        tvPhone.setText("验证码将发送到您手机：" + "+" + areaNo + " " + DigitUtil.hidePhone(phoneNum));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(new View.OnClickListener() {
            // Per-listener timestamp of the last accepted click, so this debounce is independent
            // of the get-code button's.
            private long lastTime;

            @Override
            public void onClick(View v) {
                long start = System.currentTimeMillis();
                // Ignores a tap less than 1000 ms after the last accepted one, e.g. accepted at
                // 5000, ignored at 5600, accepted at 6100. Ignored taps do not move lastTime, so
                // the window is not extended. If the clock goes backwards (start <= lastTime), the
                // tap is accepted and lastTime resets.
                if (start > lastTime && start - lastTime < 1000) {
                    return;
                } else {
                    lastTime = start;
                }
                if (!NetWorkUtils.isNetConnected()) {
                    showToastMsgLong(AppUtils.getString(R.string.user_net_error_connect_fail));
                    return;
                }
                CommonTipDialog dialog = new CommonTipDialog(MineUnregisterActivity.this, "", AppUtils.getString(R.string.user_are_u_sure_delete_account));
                dialog.setLayout(R.layout.dialog_revert_tip_common);
                dialog.setTitleVisible(false);
                dialog.setListener(new CommonTipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Only a confirm dismisses the dialog and sends the delete request, using
                        // whatever text the code field holds at that moment; a cancel does nothing
                        // here.
                        if (confirm) {
                            if (dialog !=null) {
                                dialog.dismiss();
                            }
                            mPresenter.deleteAcctount(cetAuthCode.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        });
        getAuthCode.setOnClickListener(new View.OnClickListener() {
            private long lastTime;

            @Override
            public void onClick(View v) {
                long start = System.currentTimeMillis();
                if (start > lastTime && start - lastTime < 1000) {
                    return;
                } else {
                    lastTime = start;
                }
                if (!NetWorkUtils.isNetConnected()) {
                    showToastMsgLong(AppUtils.getString(R.string.user_net_error_connect_fail));
                    return;
                }
                mPresenter.getPhoneCode(phoneNum, areaNo);
            }
        });
        mPresenter.codeData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> res) {
                if (res != null) {
                    if (res.isSuccessed()) {
                        showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                        // The countdown starts only after the server confirms the send, so a
                        // failed request leaves the get-code button usable for a retry.
                        CountdownCode();
                    } else {
                        showToastMsgShort(res.getErrorMsg());
                    }
                }
            }
        });
        mPresenter.unregisterData.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> res) {
                if (res != null) {
                    if (res.isSuccessed()) {
                        //强制登出后返回首页
                        mPresenter.userLogout();
                        ARouter.getInstance().build("/xm/MainActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                    } else {
                        showToastMsgShort(res.getErrorMsg());
                    }
                }
            }
        });
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six characters is the threshold: five leaves the button disabled at 0.4 alpha,
                // six or more enables it at full alpha. Longer input is not rejected here.
                btSend.setEnabled(s != null && s.length() >=6);
                btSend.setAlpha(s != null && s.length() >=6 ?1 :0.4f);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to getAuthCode after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void CountdownCode() {
        //根据倒计时调整发送按钮的可用状态
        getAuthCode.setEnabled(false);
        // The timer is created once and reused; a second successful send cancels the running
        // countdown and restarts it from 60 seconds.
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 42,700 ms left shows as 42.
                    getAuthCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }

                @Override
                public void onFinish() {
                    getAuthCode.setEnabled(true);
                    getAuthCode.setText(R.string.user_get_auth_code_again);
                }
            };
        }
        timer.start();
    }
}
