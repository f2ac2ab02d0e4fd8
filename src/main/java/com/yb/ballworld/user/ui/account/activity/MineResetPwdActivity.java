/*
 * Lets a user set a new login password by phone verification code. initData takes the phone and
 * area number from the UserInfo extra. Tapping getAuthCode requests an SMS code; on success it
 * starts a 60-second resend countdown and fetches a ticket into strTicker. Watchers on the three
 * fields enable btSend only while checkPwd(false) passes. Tapping btSend re-checks with toasts and
 * calls setPwd with the phone, password, ticket and code; on success, when modifyPwd is "1", it
 * also logs out and opens LoginActivity.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.ui.login.LoginActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @description: 重置密码
 */
public class MineResetPwdActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private CommonEditText edtNewPassword;
    private CommonEditText edtNewPassword_repeat;
    private CommonEditText cetAuthCode;
    private TextView tvSendCodeAlertPw;
    private TextView getAuthCode;
    private Button btSend;

    private UserInfo userInfo;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Stays empty unless initData finds a UserInfo extra; getAuthCode() refuses to request a code
     * while it is empty.
     */
    private String phoneNum = "";
    /**
     * Filled by checkCode() after a code is sent; setPwd sends whatever it holds, still empty if
     * the ticket request has not succeeded yet.
     */
    private String strTicker = "";

    /**
     * Created on the first successful code send and reused for later sends; cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Only displayed in tvSendCodeAlertPw; requests use phoneNum instead.
     */
    private String encryPhone;
    /**
     * Kept only when no UserInfo extra arrives; otherwise replaced by the value from
     * userInfo.getAreaNo().
     */
    private String areaNo = "86";

    //"1" 时修改成功后退出并重新登录
    private String modifyPwd;

    /**
     * Each extra is read back: "info" and "encryPhone" in initData, "modifyPwd" in initView.
     */
    public static void start(Activity activity, UserInfo info, String encryPhone, String modifyPwd) {
        Intent intent = new Intent(activity, MineResetPwdActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("encryPhone",encryPhone);
        intent.putExtra("modifyPwd",modifyPwd);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_reset_pwd;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);

        modifyPwd=getIntent().getStringExtra("modifyPwd");

        getAuthCode = findViewById(R.id.getAuthCode);

        cetAuthCode = findViewById(R.id.cetAuthCode);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtNewPassword_repeat = findViewById(R.id.edtNewPassword_repeat);

        tvSendCodeAlertPw = findViewById(R.id.tvSendCodeAlertPw);

        btSend = findViewById(R.id.btSend);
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

        // The button state is recomputed on every edit because checkPwd reads all three fields,
        // not just the one that changed.
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkPwd(false)) {
                    btSend.setEnabled(true);
                    btSend.setAlpha(1.0f);
                } else {
                    btSend.setEnabled(false);
                    btSend.setAlpha(0.4f);
                }
            }
        });
        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every space, e.g. "ab c" becomes "abc". setText fires this watcher again,
                // but the new text has no space, so it does not loop. The cursor is put back at
                // start, where the edit began.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    edtNewPassword.setText(sb.toString());
                    edtNewPassword.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the repeat field refresh the button state through their own watcher.
                if (checkPwd(false)) {
                    btSend.setEnabled(true);
                    btSend.setAlpha(1.0f);
                } else {
                    btSend.setEnabled(false);
                    btSend.setAlpha(0.4f);
                }
                // Only a toast: input longer than 12 characters is neither cut nor rejected by
                // checkPwd.
                if (s.length() > 12) {
                    ToastUtils.showToast(MineResetPwdActivity.this.getString(R.string.user_affirm_password_format_error));
                }
            }
        });

        edtNewPassword_repeat.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean ok = checkPwd(false);
                btSend.setEnabled(ok);
                btSend.setAlpha(ok ? 1.0f : 0.4f);
            }
        });

        getAuthCode.setOnClickListener(this);
        btSend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Object obj = getIntent().getParcelableExtra("info");
        // The instanceof test also covers a missing extra, which leaves phoneNum empty and areaNo
        // at its default.
        if (obj instanceof UserInfo) {
            userInfo = (UserInfo) obj;
            phoneNum = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        encryPhone=getIntent().getStringExtra("encryPhone");

        tvSendCodeAlertPw.setText(encryPhone );
    }


    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.getAuthCode) {
            getAuthCode();
        } else if (v.getId() == R.id.btSend) {

            // Runs the same checks with toasts, so the first failing rule is named to the user.
            if (checkPwd(true)) {
                setPwd(phoneNum, edtNewPassword.getText().toString(), strTicker, cetAuthCode.getText().toString());
            }
        }
    }

    private void getAuthCode() {
        if (TextUtils.isEmpty(phoneNum)) {
            showToastMsgShort(AppUtils.getString(R.string.user_phone_num_not_null));
            return;
        }
        getAuthCode(phoneNum);
    }

    /**
     * showToast true shows a toast for the first failing rule; false only reports the result. Rules
     * in order: code is exactly 6 characters and parses as an int, password at least 6 characters,
     * repeat equal to password.
     */
    private boolean checkPwd(boolean showToast) {
        String authCode = cetAuthCode.getText().toString();
        String pwd = edtNewPassword.getText().toString();
        String pwdRepeat = edtNewPassword_repeat.getText().toString();
        if (authCode.length() != 6) {
            if (showToast) {
                ToastUtils.showToast(getString(R.string.user_error_code));
            }
            return false;
        } else {
            try {
                // Only checks that the six characters parse; a leading sign such as "+12345" also
                // parses and passes.
                Integer.parseInt(authCode);
            } catch (NumberFormatException e) {
                if (showToast) {
                    ToastUtils.showToast(getString(R.string.user_error_code));
                }
                return false;
            }
        }
        // No upper bound is enforced here.
        if (pwd.length() < 6) {
            if (showToast) {
                ToastUtils.showToast(getString(R.string.user_login_input_new_password));
            }
            return false;
        }
        if (!pwd.equals(pwdRepeat)) {
            if (showToast) {
                ToastUtils.showToast("两次输入密码不一致");
            }
            return false;
        }

        return true;
    }


    /**
     * 获取修改密码的 ticket
     */
    private void checkCode() {

        // On success the ticket is stored only when non-empty, so a blank ticket keeps the earlier
        // value. The failure path hides the loading dialog.
        userHttpApi.getPwdTicketV2(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Callbacks may arrive after the screen closes; finishing screens ignore them.
                if (isFinishing()) return;
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getTicket())) {
                    strTicker = userInfo.getTicket();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) return;
                hideDialogLoading();
            }
        });
    }

    /**
     * 设置登录密码
     *
     * @param phone       电话号码
     * @param password    密码
     * @param ticket      验证码校验生成的token
     * @param verifyValue 手机验证码
     */
    private void setPwd(String phone, String password, String ticket, String verifyValue) {
        // Both outcomes post the same UpdateUserInfo event before any other handling.
        userHttpApi.appSetPwd(phone, password, ticket, verifyValue, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String message) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                // Local logout happens and LoginActivity opens before finish(), so the user lands
                // on the login screen rather than the previous page.
                if("1".equals(modifyPwd)){
                    logout();
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }

                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                // A failure callback carrying code 200 is shown as success and finishes. It does
                // not perform the modifyPwd logout.
                if (code == 200) {
                    showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                    finish();
                } else {
                    // Falls back to a generic failure string when the server sends no message.
                    if (TextUtils.isEmpty(msg)) {
                        msg = AppUtils.getString(R.string.user_pwd_set_fail);
                    }
                    showToastMsgShort(msg);
                }
            }
        });
    }

    /**
     * Sends the server logout request and ignores its result. logoutSuccess() runs immediately
     * after, so local sign-out does not wait on the network.
     */
    void logout() {
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(userHttpApi.logout(new LifecycleCallback<UserInfo>(MineResetPwdActivity.this) {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
        logoutSuccess();
    }

    private void logoutSuccess() {
        // Clears the stored login first, then notifies listeners through three bus events.
        LoginManager.logout();
        LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE").post("logout");
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }


    public void getAuthCode(String phone) {
        showDialogLoading(AppUtils.getString(R.string.user_sending_verify_code));
        userHttpApi.getPhoneCode(phone, areaNo, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String message) {
                showToastMsgShort(AppUtils.getString(R.string.user_verify_code_send_success));
                // Order after a successful send: start the countdown, hide the dialog, then
                // request the ticket.
                countdowmCode();
                hideDialogLoading();
                checkCode();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.user_net_error_connect_fail);
                }
                showToastMsgShort(msg);
                hideDialogLoading();
            }
        });
    }

    /**
     * 60秒倒计时
     */
    private void countdowmCode() {

        //倒数60秒
        getAuthCode.setEnabled(false);
        if (timer == null) {
            // Counts down 60000 ms with ticks every 1000 ms. The label shows whole seconds by
            // integer division, e.g. 45500 ms shows 45.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getAuthCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }

                @Override
                public void onFinish() {
                    getAuthCode.setEnabled(true);
                    getAuthCode.setText(R.string.user_get_auth_code_again);

                }
            };
        } else {
            // A reused timer is cancelled before restarting, so only one countdown drives the
            // label.
            timer.cancel();
        }
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating views after the screen is destroyed.
        if (null != timer) {
            timer.cancel();
        }
    }
}
