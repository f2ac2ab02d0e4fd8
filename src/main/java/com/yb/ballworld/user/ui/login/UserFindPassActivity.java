/*
 * Runs the phone-based password recovery screen, where the user enters a phone number, requests an
 * SMS code and submits it for checking. Clicks and text edits go through processClick, getCode and
 * the text watchers into UserFindPassPresenter, whose three LiveData results come back through the
 * observers set up in bindEvent. After a successful check, checkCodeSuc stores the ticket and
 * phone number in LoginManager and opens MineSetPwdActivity. The getAuthCode view's tag works as
 * shared state: "1" while the countdown runs, null otherwise, and countdownCode, setRegBtnStatus,
 * setPageStatus and getCodeFail all read or reset it.
 */
package com.yb.ballworld.user.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.ProhibitSpecialCharFilter;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.activity.MineSetPwdActivity;
import com.yb.ballworld.user.utils.ButtonUtils;

public class UserFindPassActivity extends SystemBarActivity {
    private final String CODE_DEFAULT = "86";
    /**
     * Fixed area code passed to every phone-format check and presenter call, so only numbers valid
     * for this area pass validation.
     */
    private final String areaNo = "86";
    private String phoneStr;
    /**
     * Created on the first countdownCode call and reused after that; setPageStatus, getCodeFail
     * and onDestroy cancel it.
     */
    private CountDownTimer timer;

    private ImageView ivPassBack;
    private TextView tvLoginPhone, getAuthCode, btSubmitForget;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;

    private UserFindPassPresenter mPresenter;

    @Override
    public void initVM() {
        mPresenter = getViewModel(UserFindPassPresenter.class);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.color_151f63).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_find_pwd;
    }

    @Override
    protected void initView() {
        ivPassBack = findViewById(R.id.ivPassBack);
        tvLoginPhone = findViewById(R.id.tvLoginPhone);
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        getAuthCode = findViewById(R.id.getAuthCode);
        btSubmitForget = findViewById(R.id.btSubmitForget);
        // Starts dimmed to match the look setBtnStatus gives when either field is empty; the
        // enabled state is only set once a field changes.
        btSubmitForget.setAlpha(0.4f);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        ivPassBack.setOnClickListener(this);
        tvLoginPhone.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        btSubmitForget.setOnClickListener(this);

        cetInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each phone edit passes through FormatUtil first; every read of the phone value
                // strips spaces, so the displayed text may contain separators.
                FormatUtil.setEditTextContent(cetInputPhone, charSequence, start, before);
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The code button starts enabled even while the phone field is empty; getCode checks the
        // number on click.
        setCodeStatus(true);
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each code edit recomputes both the code button and the submit button.
                setRegBtnStatus();
                setBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The filter is built with 6, the same six-character minimum the submit check enforces.
        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});

        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // Success only shows a toast, because the countdown already started when the
                // request was sent.
                ToastUtils.showToast(AppUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty failure message is replaced with the connection-failure text;
                // getCodeFail then stops the countdown and re-enables the code button so the user
                // can retry.
                if (TextUtils.isEmpty(msg)) {
                    msg = AppUtils.getString(R.string.user_net_error_connect_fail);
                }
                ToastUtils.showToast(msg);
                getCodeFail(msg);
            }
        });

        mPresenter.checkCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                checkCodeSuc(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed code check uses the same reset as a failed send: the code field is
                // cleared, loading is hidden and the countdown stops.
                getCodeFail(msg);
            }
        });

        mPresenter.resetFindNewPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // On success the user is saved and announced through loadUserSuc, then the screen
                // closes.
                resetPwdSuc(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                getCodeFail(msg);
            }
        });
    }

    /**
     * Submit is enabled only when both trimmed fields are non-empty; for example, phone "138" with
     * an empty code gives disabled at 0.4 alpha.
     */
    private void setBtnStatus() {
        if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) || TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
            btSubmitForget.setEnabled(false);
            btSubmitForget.setAlpha(0.4f);
        } else {
            btSubmitForget.setEnabled(true);
            btSubmitForget.setAlpha(1.0f);
        }
    }

    @Override
    protected void processClick(View v) {
        int resId = v.getId();
        // Debounced per view id, so a quick second tap on the same view is dropped.
        if (ButtonUtils.isFastDoubleClick(resId)) {
            return;
        }
        if (resId == R.id.ivPassBack) {
            finish();
            onBackPressed();
        } else if (resId == R.id.tvLoginPhone) {
            // Posts true on the "CHANGE_LOGIN_TAG" bus key before closing, for any screen
            // observing that key.
            LiveEventBus.get("CHANGE_LOGIN_TAG").post(true);
            finish();
        } else if (resId == R.id.getAuthCode) {
            getCode();
        } else if (resId == R.id.btSubmitForget) {
            // Checks run in order: phone format, then empty code, then length and format, then
            // network; the first failure shows a toast and stops.
            String phone = cetInputPhone.getText().toString().replace(" ", "");
            String code = cetAuthCode.getText().toString();
            if (!FormatUtil.checkPhoneNum(areaNo, phone)) {
                ToastUtils.showToast(getString(R.string.user_phone_number_error));
                return;
            }
            if (TextUtils.isEmpty(code.trim())) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_input_verify_code));
                return;
            }
            // For example, "12345" fails the length test, and the field is cleared so the user
            // types the code again.
            if (code.length() < 6 || !FormatUtil.checkAuthCode(code)) {
                ToastUtils.showToast(AppUtils.getString(R.string.user_error_code));
                cetAuthCode.setText("");
                return;
            }
            if (!NetWorkUtils.isNetConnected()) {
                ToastUtils.showToast("网络出了小差，连接失败");
                return;
            }
            // The loading dialog is hidden later by checkCodeSuc on success or by getCodeFail on
            // failure.
            showDialogLoading(getString(R.string.user_setting_user_loading));
            mPresenter.checkAuthCode(phone, code, areaNo);
        }
    }

    private void getCode() {
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            if (!NetWorkUtils.isNetConnected()) {
                ToastUtils.showToast("网络出了小差，连接失败");
                return;
            }
            mPresenter.getCode(phoneStr, areaNo);
            // The countdown starts as soon as the request is issued, not on success; a failure
            // reply cancels it through getCodeFail.
            countdownCode();
        } else {
            ToastUtils.showToast(getString(R.string.user_phone_number_error));
        }
    }


    public void checkCodeSuc(UserInfo userInfo) {
        // resetFindNewPass in UserFindPassPresenter later reads this ticket and the space-stripped
        // phone number back from LoginManager.
        LoginManager.setTicket(userInfo.getTicket());
        LoginManager.setPhoneNum(cetInputPhone.getText().toString().replace(" ", ""));

        hideDialogLoading();
        // Stops the countdown and re-enables the code button, so a user who returns to this screen
        // can request a new code.
        setPageStatus();
        MineSetPwdActivity.start(UserFindPassActivity.this, userInfo, areaNo);
    }

    public void resetPwdSuc(UserInfo userInfo) {
        loadUserSuc(userInfo);
    }

    public void loadUserSuc(UserInfo userInfo) {
        // A null user still hides loading and finishes, but skips storing and broadcasting.
        if (userInfo != null) {
            LoginManager.setUserInfo(userInfo);
            LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        }

        hideDialogLoading();
        finish();
    }

    private void setRegBtnStatus() {
        if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim())) {
            setCodeStatus(false);
        } else {
            // A tag of "1" means a countdown is running, so the button stays disabled; a null tag
            // or any other tag enables it.
            if (getAuthCode.getTag() == null) {
                setCodeStatus(true);
            } else if (getAuthCode.getTag() == "1") {
                setCodeStatus(false);
            } else {
                setCodeStatus(true);
            }
        }
    }

    private void setCodeStatus(boolean b) {
        getAuthCode.setEnabled(b);
    }

    private void setPageStatus() {
        setCodeStatus(true);
        // Clearing the tag marks that no countdown is running, which setRegBtnStatus relies on.
        getAuthCode.setTag(null);

        if (timer != null) {
            timer.cancel();
        }
        getAuthCode.setText(R.string.user_get_auth_code_again);
    }

    public void getCodeFail(String msg) {
        cetAuthCode.setText("");
        hideDialogLoading();
        if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim())) {
            setCodeStatus(true);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
            if (msg.contains(AppUtils.getString(R.string.user_verify_code_error))) {
                cetAuthCode.setText("");
            }
        }
        if (timer != null) {
            timer.cancel();
        }
        // Restores the initial get-code label, whereas setPageStatus and the timer's finish use
        // the "again" label.
        getAuthCode.setTag(null);
        getAuthCode.setText(getString(R.string.user_get_auth_code));
    }

    private void countdownCode() {
        getAuthCode.setEnabled(false);
        getAuthCode.setTag("1");
        if (timer == null) {
            // Runs 60000 ms with a tick every 1000 ms; the label shows whole seconds left, so
            // 45300 ms remaining displays 45.
            timer = new CountDownTimer(1 * 60 * 1000/*1分钟*/, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getAuthCode.setText((millisUntilFinished / 1000) + "秒后重发");
                }

                @Override
                public void onFinish() {
                    getAuthCode.setEnabled(true);
                    getAuthCode.setTag(null);
                    getAuthCode.setText(R.string.user_get_auth_code_again);
                }
            };
        } else {
            // Resending cancels the running timer, and start then restarts it from the full
            // minute.
            timer.cancel();
        }
        timer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with request code 1100 also closes this screen.
        if (resultCode == RESULT_OK && requestCode == 1100) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that ticks do not update views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

}
