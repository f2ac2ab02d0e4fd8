/*
 * Sets a new password on the account and then reloads the user profile before closing. Callers
 * open it through start, which passes the user info and area number. The confirm button stays
 * dimmed until the field holds non-blank text. A click checks the password format, takes a ticket
 * from one of two sources and uploads the password. getInfo then refreshes the stored user and
 * closes the screen with RESULT_OK. Each exit posts an UpdateUserInfo of type 6 on
 * "KEY_UpdateUserInfo", which MineSettingActivity's observer treats as "password modified".
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;

/**
 * 设置密码
 */
public class MineSetPwdActivity extends SystemBarActivity {

    private ImageView ivPassBack;
    private LoginPasswordEditTextWithoutLightLine etPwd;
    private TextView btSend;
    private TextView tv_login_error;
    private LinearLayout llWarn;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Read from the "info" extra in initData; its IsRes flag picks the ticket source in
     * setNewPassword.
     */
    private UserInfo userInfo;
    /**
     * Passed through untouched and stamped onto the refreshed profile in getInfo.
     */
    private String areaNo;
    /**
     * Runs the one-second delayed close after a successful profile refresh.
     */
    Handler mHandler = new Handler();

    /**
     * Opens this screen with request code 1100, so the caller's onActivityResult must check that
     * code. The user info travels as a Parcelable extra.
     */
    public static void start(Activity activity, UserInfo info, String areaNo) {
        Intent starter = new Intent(activity, MineSetPwdActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("areaNo", areaNo);
        activity.startActivityForResult(starter, 1100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_pwd;
    }

    @Override
    protected void initView() {
        ivPassBack = findViewById(R.id.ivPassBack);
        etPwd = findViewById(R.id.et_set_pwd);
        btSend = findViewById(R.id.btSend);
        // Starts dimmed to match the empty field; setBtnStatus changes the alpha from here on.
        btSend.setAlpha(0.4f);
        tv_login_error = findViewById(R.id.tv_login_error);
        llWarn = findViewById(R.id.ll_warn);
    }

    @Override
    protected void bindEvent() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button state always follows the current text.
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ivPassBack.setOnClickListener(v -> {
            // The back icon does not close at once. getInfo closes the screen only after the
            // profile request returns, whether it succeeds or fails.
            LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
            getInfo();
        });

        btSend.setOnClickListener(this);
    }

    /**
     * Trims before the check, so text of only spaces leaves the button disabled at 0.4 alpha.
     */
    private void setBtnStatus() {
        String pwd = etPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd)) {
            btSend.setEnabled(true);
            btSend.setAlpha(1.0f);
        } else {
            btSend.setEnabled(false);
            btSend.setAlpha(0.4f);
        }

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.color_151f63).init();
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, the system back key closes right away without refreshing the
        // profile.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        userInfo = getIntent().getParcelableExtra("info");
        areaNo = getIntent().getStringExtra("areaNo");
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            // Not trimmed here, unlike setBtnStatus. For example, " a" enables the button, but at
            // length 2 it fails the length check below.
            String pwd = etPwd.getText().toString();
            if (checkPwdFormat(pwd)) {
                setNewPassword(pwd);
            }
        }
    }

    private boolean checkPwdFormat(String pwd) {
        // Fails on empty text, fewer than 6 characters, or a FormatUtil rejection. For example,
        // "abc12" (length 5) shows the warning row and makes no request.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || !FormatUtil.checkPassword(pwd)) {
            llWarn.setVisibility(View.VISIBLE);
            tv_login_error.setText(getString(R.string.user_affirm_password_format_error));
            return false;
        }
        return true;
    }

    private void setNewPassword( String pwd) {
        showDialogLoading("提交中…");
        // Only when the user info is present and its IsRes flag equals "1" is a fresh ticket
        // fetched first and paired with the stored mobile. Otherwise the upload goes straight out
        // with the phone and ticket kept by the code check. A null userInfo always takes the
        // second path.
        if (null!=userInfo&&userInfo.getIsRes().equals("1")) {
            userHttpApi.getPwdTicket(new LifecycleCallback<UserInfo>(MineSetPwdActivity.this) {
                @Override
                public void onSuccess(UserInfo data) {
                    // Uses the mobile from the launching user info, not the one in LoginManager,
                    // together with the ticket just issued.
                    uploadNewPwd(userInfo.getMobile(), pwd, data.getTicket());
                }

                @Override
                public void onFailed(int code, String msg) {
                    // The loading dialog is hidden only while the activity is alive; an empty
                    // message falls back to the generic failure string.
                    if (!isFinishing()) {
                        hideDialogLoading();
                    }
                    if (TextUtils.isEmpty(msg)) {
                        msg = AppUtils.getString(R.string.user_pwd_set_fail);
                    }
                    showToastMsgShort(msg);
                }
            });
        } else {
            uploadNewPwd(LoginManager.getPhoneNum(), pwd, LoginManager.getTicket());
        }
    }

    private void uploadNewPwd(String mobile, String pwd, String ticket) {
        // Both callbacks post the type-6 update, so the settings screen marks the password as
        // modified even when the upload fails.
        userHttpApi.setNewPwd(mobile, pwd, ticket, new LifecycleCallback<String>(MineSetPwdActivity.this) {
            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                getInfo();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(6, "", "", "", "", ""));
                // A failure callback carrying code 200 follows the same path as onSuccess: it
                // shows the success toast and refreshes the profile.
                if (code == 200) {//等同于成功
                    showToastMsgShort(AppUtils.getString(R.string.user_pwd_set_success));
                    getInfo();
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        msg = AppUtils.getString(R.string.user_pwd_set_fail);
                    }
                    showToastMsgShort(msg);
                }
            }
        });
    }

    /**
     * On success this saves the profile into LoginManager, broadcasts login and avatar events, and
     * finishes after 1000 ms so the toast can show first. On failure it finishes at once. Both
     * paths return RESULT_OK.
     */
    public void getInfo() {
        userHttpApi.getUser(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                // The profile from the server is tagged with the area number from the launch
                // intent before it is stored.
                data.setAreaNo(areaNo);
                LoginManager.setUserInfo(data);
                LiveEventBus.get("KEY_UserLoginSuccess").post(data);
                LiveEventBus.get("KEY_UserUpdateAvatar").post(data.getImg());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Still closes with RESULT_OK, so the caller cannot tell a failed refresh apart
                // from a successful one.
                ToastUtils.showToast(msg);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

}
