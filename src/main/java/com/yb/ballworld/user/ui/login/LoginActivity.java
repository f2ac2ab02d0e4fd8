/*
 * Runs the login screen, where the user signs in with a phone number and either an SMS
 * verification code or a password, switched by two tabs. Clicks go through processClick to
 * sendAuthCode or sendLogin, which check the input and then call startVerify on the Gee4Utils
 * verifier when it exists. The verifier's onSuccess reads isLoginByPassGee to resume either a
 * password login or a code request. Presenter LiveData results drive the rest: a login result goes
 * to saveInfo, which either opens the set-password screen or loads the profile, and the profile
 * result goes to loginSuc, which stores the user, posts bus events and closes the screen.
 * bindEvent needs the views from initView and mPresenter from initVM to be set first.
 */
package com.yb.ballworld.user.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.ProhibitSpecialCharFilter;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.yb.ballworld.common.api.H5UrlConstant;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ButtonUtils;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.activity.MineSetPwdActivity;

import java.io.Serializable;
import java.util.Map;

@Route(path = "/USER/LoginRegisterActivity")
public class LoginActivity extends SystemBarActivity {
    /**
     * Fixed area code, passed to every FormatUtil phone check, code request and login call, stored
     * on the user in loginSuc and handed to MineSetPwdActivity.
     */
    private final String areaNo = "86";
    private ImageView imgPhoneTab;
    private ImageView imgPwdTab;
    private EditText cetInputPhone;
    private EditText cetAuthCode;
    private LoginPasswordEditTextWithoutLightLine etPass;
    private TextView tvAuthCode;
    private TextView rbRead;
    private TextView tvForgetPassword;
    private TextView tv_login_error;
    private TextView tvLogin;
    private ImageView imgTitle;
    private TextView tvTitle;

    /**
     * Created lazily by vertifycodeCutDown and reused after that; cancelled by getCodeFail and
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * State of the service-agreement toggle, flipped by the llServer click; sendLogin stops with a
     * tip while it is false.
     */
    private boolean isChecked = false;
    /**
     * Phone digits with spaces removed, captured by sendLogin or sendAuthCode before verification
     * starts, because the verifier's onSuccess reads it later.
     */
    private String phoneStr;
    private String passStr;

    /**
     * Optional LoginParams taken from the "params" intent extra; only the verification-code login
     * forwards it.
     */
    private LoginParams params;

    private UserLoginPresenter mPresenter;
    //是否为密码登录

    private boolean isLoginByPass;
    /**
     * Tells the verifier's onSuccess which action to resume: true after a password login asks for
     * verification, false for a code request; reset to false once the password login runs.
     */
    private boolean isLoginByPassGee = false;

    private Gee4Utils geeUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        etPass = findViewById(R.id.etPass);

        tvAuthCode = findViewById(R.id.getAuthCode);
        rbRead = findViewById(R.id.rbRead);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);

        tv_login_error = findViewById(R.id.tv_login_error);
        tvLogin = findViewById(R.id.iv_next);
        imgPhoneTab = findViewById(R.id.img_phone_login_tab);
        imgPwdTab = findViewById(R.id.img_password_login_tab);
        imgTitle = findViewById(R.id.img_login_title2);
        tvTitle = findViewById(R.id.tv_login_title2);
        // Starts in verification-code mode with the login button dimmed to 0.4 until setbtnStatus
        // finds both required fields filled.
        changeTab(false);
        tvLogin.setAlpha(0.4f);

        // Built once; onSuccess continues whichever action started the verification, and a failed
        // verification does nothing here.
        if (geeUtils == null) {
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    if (isLoginByPassGee) {
                        isLoginByPassGee = false;
                        loginByPass();
                    } else {
                        // Code-request path: send the SMS request, then lock the button into the
                        // 60-second countdown.
                        mPresenter.sendAuthCode(phoneStr, areaNo);
                        vertifycodeCutDown();
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {

                }
            });
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra, or one that is not a LoginParams, leaves params null.
            Serializable serializable = (intent.getSerializableExtra("params"));
            if (serializable instanceof LoginParams) {
                params = (LoginParams) serializable;
            }
        }
    }

    /**
     * Resets the screen after a failed code request: clears the code, re-enables the get-code
     * button only if a phone is typed, stops the countdown and relabels the button as "get again".
     */
    public void getCodeFail() {
        cetAuthCode.setText("");
        if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim())) {
            setCodeStatus(true);
        }
        if (timer != null) {
            timer.cancel();
        }
        tvAuthCode.setText(R.string.user_get_auth_code_again);
    }

    /**
     * Enables the login button only when the phone and the field for the current mode (password or
     * code) are both non-blank after trimming; otherwise disables it at alpha 0.4.
     */
    private void setbtnStatus() {
        if (isLoginByPass) {
            if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) &&
                    !TextUtils.isEmpty(etPass.getText().toString().trim())) {
                tvLogin.setEnabled(true);
                tvLogin.setAlpha(1f);
            } else {
                tvLogin.setEnabled(false);
                tvLogin.setAlpha(0.4f);
            }
        } else {
            if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) &&
                    !TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
                tvLogin.setEnabled(true);
                tvLogin.setAlpha(1f);
            } else {
                tvLogin.setEnabled(false);
                tvLogin.setAlpha(0.4f);
            }
        }
    }

    /**
     * Last step after the profile loads: tags the area code, stores the user, clears the
     * logout-event flag and posts three bus events. This activity's own KEY_UserLoginSuccess
     * observer also calls finish, so the 2000 ms delayed finish first checks isFinishing.
     */
    public void loginSuc(UserInfo result) {
        result.setAreaNo(areaNo);
        LoginManager.setUserInfo(result);
        LoginManager.setSendLogoutEvent(false);
        LiveEventBus.get("KEY_LOGIN_LOGOUT_CHANCE").post("login");
        LiveEventBus.get("KEY_UserLoginSuccess").post(result);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(result.getImg());
        tvLogin.postDelayed(() -> {
            if (!isFinishing()) {
                finish();
            }
        }, 2000);
    }

    /**
     * Stores the user and calls upAgentCode. If getIsRes is "1", it clears the code, then after
     * 1000 ms hides the loading dialog and opens MineSetPwdActivity without loading the profile.
     * Otherwise it swaps to the profile-loading dialog and calls loadingData, whose result reaches
     * loginSuc through loadingDataResult.
     */
    public void saveInfo(UserInfo userInfo) {
        LoginManager.setUserInfo(userInfo);
        mPresenter.upAgentCode();
        // The null check comes first, so equals is never called on a missing flag.
        if (null != userInfo.getIsRes() && userInfo.getIsRes().equals("1")) {
            cetAuthCode.setText("");
            cetAuthCode.postDelayed(() -> {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                MineSetPwdActivity.start(LoginActivity.this, userInfo, areaNo);
            }, 1000);
            return;
        }
        hideDialogLoading();
        showDialogLoading(AppUtils.getString(R.string.user_hard_loading)); //加载用户基本信息
        mPresenter.loadingData();
    }

    /**
     * An empty msg falls back to the network-error string. Code 132007 replaces the message with
     * the logged-out string and keeps the typed input; any other code clears the code and password
     * fields before the tip is shown.
     */
    protected void alterError(int currType, String phone, String password, String areaNo, LoginParams params, int code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = AppUtils.getString(R.string.user_net_exception_please_try_again);
        }
        hideDialogLoading();
        if (code == 132007) {
            msg = AppUtils.getString(R.string.user_account_had_logout);
        } else {
            cetAuthCode.setText("");
            etPass.setText("");
        }
        updateTips(msg);
    }

    /**
     * Works only in code mode with a non-blank phone. An untagged get-code button is enabled; a
     * tagged one's state depends on its tag.
     */
    private void setBtnEnable() {
        if (TextUtils.isEmpty(cetInputPhone.getText().toString().trim())) {
            return;
        }
        if (isLoginByPass) {
            return;
        }

        if (tvAuthCode.getTag() == null) {
            setCodeStatus(true);
        } else {
            setCodeStatus(tvAuthCode.getTag() != "1");
        }
    }

    private void setCodeStatus(boolean isClick) {
        tvAuthCode.setEnabled(isClick);
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Repeated fast taps on the same view id are dropped before dispatch.
        if (ButtonUtils.isFastDoubleClick(id)) return;
        if (id == R.id.ivPassBack) {
            onBackPressed();
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.llServer) {
            isChecked = !isChecked;
            rbRead.setSelected(isChecked);
        } else if (id == R.id.tvTermsService) {
            jumpToTermsService();
        } else if (id == R.id.tvPrivate) {
            jumpToPrivatePolicyService();
        } else if (id == R.id.ln_password) {//密码登录
            changeTab(true);
        } else if (id == R.id.ln_phone) {//验证码登录
            changeTab(false);
        } else if (id == R.id.tvForgetPassword) {//找回密码
            startActivity(new Intent(this, UserFindPassActivity.class));
        } else if (id == R.id.iv_next) {
            sendLogin();
        }

    }

    /**
     * Swaps the visible input fields, tab markers, title icon and text, sets isLoginByPass and
     * clears any tip; the text already typed in either field is kept.
     */
    private void changeTab(boolean isPass) {
        if (isPass) {
            tvAuthCode.setVisibility(View.GONE);
            cetAuthCode.setVisibility(View.GONE);
            etPass.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);

            imgPhoneTab.setVisibility(View.INVISIBLE);
            imgPwdTab.setVisibility(View.VISIBLE);
            imgTitle.setImageResource(R.drawable.icon_denglu_mima);
            tvTitle.setText("密码");
            isLoginByPass = true;
        } else {
            tvAuthCode.setVisibility(View.VISIBLE);
            cetAuthCode.setVisibility(View.VISIBLE);
            etPass.setVisibility(View.GONE);
            imgPhoneTab.setVisibility(View.VISIBLE);
            imgPwdTab.setVisibility(View.INVISIBLE);
            tvForgetPassword.setVisibility(View.INVISIBLE);
            imgTitle.setImageResource(R.drawable.icon_denglu_yanzhengma);
            tvTitle.setText("验证码");
            isLoginByPass = false;
        }
        updateTips("");
    }

    /**
     * An empty message hides the tip with INVISIBLE, so its layout space stays in place.
     */
    private void updateTips(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tv_login_error.setText("");
            tv_login_error.setVisibility(View.INVISIBLE);
        } else {
            tv_login_error.setText(msg);
            tv_login_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindEvent() {
        findView(R.id.ivPassBack).setOnClickListener(this);
        findView(R.id.llServer).setOnClickListener(this);
        findView(R.id.tvTermsService).setOnClickListener(this);
        findView(R.id.tvPrivate).setOnClickListener(this);
        findView(R.id.getAuthCode).setOnClickListener(this);
        findView(R.id.iv_next).setOnClickListener(this);
        findView(R.id.ln_phone).setOnClickListener(this);
        findView(R.id.ln_password).setOnClickListener(this);
        tvAuthCode.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);

        cetInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //修复字符串长度，加空格
                FormatUtil.setEditTextContent(cetInputPhone, s, start, before);
                // Spaces are stripped before checking. The error tip appears only once the length
                // check passes but the number check fails, so a number that is still being typed
                // shows no error.
                if (FormatUtil.checkPhoneNumLength(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    if (!FormatUtil.checkPhoneNum(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                        updateTips(AppUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        updateTips("");
                    }
                } else {
                    updateTips("");
                }
                setbtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The code field and the password field (below) both use ProhibitSpecialCharFilter, built
        // with 6 and 12 respectively.
        cetAuthCode.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(6)});
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing re-evaluates both the get-code button and the login button.
                setBtnEnable();
                setbtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnEnable();
                setbtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPass.setFilters(new InputFilter[]{new ProhibitSpecialCharFilter(12)});

        // A true value on this bus key forces the screen back to the verification-code tab.
        LiveEventBus.get("CHANGE_LOGIN_TAG", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                changeTab(false);
            }
        });

        // Any login success posted on the bus closes this screen, including the one that loginSuc
        // posts itself.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                finish();
            }
        });

        // Result of the code request: success shows a tip; failure runs getCodeFail and shows msg,
        // or a default text when msg is empty.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                updateTips("验证码发送成功！");
            }

            @Override
            public void onFailed(int code, String msg) {
                getCodeFail();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络开了小差,连接失败~";
                }
                updateTips(msg);
            }
        });

        // Verification-code login: a non-empty token is stored before saveInfo; a null result is
        // ignored.
        mPresenter.sendLoginByAuthCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        LoginManager.setToken(userInfo.getToken());
                    }
                    saveInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                // Failure details come from a Map tag on the observer under the KEY_ keys; if the
                // tag is not a Map, no error is shown, and a cast failure is only printed.
                if (getTag() instanceof Map) {
                    try {
                        Map maps = (Map) getTag();
                        String username = (String) maps.get("KEY_PHONE_NUM");
                        String pinword = (String) maps.get("KEY_PASSWORD");
                        String areaNo = (String) maps.get("KEY_AREA_NO");
                        LoginParams params = (LoginParams) maps.get("KEY_LOGIN_PARAMS");
                        if (TextUtils.isEmpty(msg)) {
                            msg = AppUtils.getString(R.string.user_please_check_net);
                        }
                        alterError(1, username, pinword, areaNo, params, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Password login result. When the screen is already finishing, saveInfo would drive a
        // closing UI, so the user is stored and login success is posted directly.
        mPresenter.sendLoginByPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                if (!isFinishing()) {
                    saveInfo(userInfo);
                } else {
                    //没有跳到mine_set_pwd_activity、调用mine_set_pwd_activty内方法，故在此做登录成功处理
                    LoginManager.setUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }

            // Same failure handling as the code login, except the username comes from KEY_USERNAME
            // and no LoginParams is passed.
            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (getTag() instanceof Map) {
                    try {
                        Map maps = (Map) getTag();
                        String username = (String) maps.get("KEY_USERNAME");
                        String pinword = (String) maps.get("KEY_PASSWORD");
                        String areaNo = (String) maps.get("KEY_AREA_NO");
                        if (TextUtils.isEmpty(msg)) {
                            msg = AppUtils.getString(R.string.user_please_check_net);
                        }
                        alterError(0, username, pinword, areaNo, null, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Profile load: success hides the loading dialog and calls loginSuc with a non-null user;
        // failure shows msg, hides the dialog and closes the screen.
        mPresenter.loadingDataResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                hideDialogLoading();
                if (null != userInfo) {
                    loginSuc(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                updateTips(msg);
                hideDialogLoading();
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    /**
     * Uses phoneStr and passStr captured earlier by sendLogin, so it must not run before that.
     */
    private void loginByPass() {
        showDialogLoading(getString(R.string.user_login_text));
        mPresenter.sendLoginByPass(phoneStr, passStr, areaNo);
    }

    /**
     * Checks run in order: agreement, then phone format (an invalid phone turns the text red),
     * then the mode-specific fields and the network, before any request is sent.
     */
    private void sendLogin() {
        updateTips("");
        if (!isChecked) {
            updateTips(AppUtils.getString(R.string.user_gou_xuan_service));
            return;
        }
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (!FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            cetInputPhone.setTextColor(Color.parseColor("#e8546d"));
            updateTips(getString(R.string.user_phone_number_error));
            return;
        }
        if (isLoginByPass) {
            passStr = etPass.getText().toString();
            // The password must be at least 6 characters and pass FormatUtil.checkPassword; for
            // example, "abc12" fails on length alone.
            if (TextUtils.isEmpty(passStr) || passStr.length() < 6 ||
                    !FormatUtil.checkPassword(passStr)) {
                updateTips(getString(R.string.user_affirm_password_format_error));
                return;
            }
            if (isChecked) {
                if (!NetWorkUtils.isNetConnected()) {
                    updateTips("网络出了小差，连接失败");
                    return;
                }
                // With a verifier, the flag makes its onSuccess call loginByPass; without one, the
                // login is sent straight away.
                if (geeUtils != null) {
                    geeUtils.startVerify();
                    isLoginByPassGee = true;
                } else {
                    loginByPass();
                }
            }
            // Stops password mode from falling through into the verification-code checks below.
            return;
        }

        String authCode = cetAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode.trim())) {
            updateTips(AppUtils.getString(R.string.user_input_verify_code));
            return;
        } else if (!FormatUtil.checkAuthCode(authCode)) {
            updateTips(AppUtils.getString(R.string.user_verify_code_error));
            cetAuthCode.setText("");
            return;
        }
        if (isChecked) {
            if (!NetWorkUtils.isNetConnected()) {
                updateTips("网络出了小差，连接失败");
                return;
            }
            showDialogLoading(getString(R.string.user_login_text));
            mPresenter.sendLoginByAuthCode(phoneStr, authCode, areaNo, params, "");
        }
    }

    private void jumpToTermsService() {
        WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), AppUtils.getString(R.string.user_dou_qiu_user_protocol), true, 0);

    }

    private void jumpToPrivatePolicyService() {
        WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicysUrl(), "示例应用隐私协议", true, 0);

    }

    /**
     * Network is checked before the phone format. A valid phone with a verifier clears the flag so
     * that onSuccess requests the code; without a verifier, the request and countdown start at
     * once.
     */
    private void sendAuthCode() {
        updateTips("");
        if (!NetWorkUtils.isNetConnected()) {
            updateTips(AppUtils.getString(R.string.user_no_net));
            return;
        }
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo, phoneStr)) {
            if (geeUtils != null) {
                isLoginByPassGee = false;
                geeUtils.startVerify();
            } else {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                vertifycodeCutDown();
            }
        } else {
            updateTips(getString(R.string.user_phone_number_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK on request code 1100 closes the login screen.
            if (requestCode == 1100) {
                finish();
            }
        }

    }

    /**
     * Disables and greys the get-code button, then counts down 60000 ms in 1000 ms ticks, showing
     * whole seconds left (about 59 on the first tick). onFinish re-enables it in red. An existing
     * timer is cancelled and restarted, so each call restarts from 60.
     */
    private void vertifycodeCutDown() {
        tvAuthCode.setEnabled(false);
        tvAuthCode.setTextColor(getResources().getColor(R.color.color_979aa7));
        if (null == timer) {
            timer = new CountDownTimer(60000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    tvAuthCode.setText((millisUntilFinished / 1000) + "秒后重发");
                }

                @Override
                public void onFinish() {
                    tvAuthCode.setEnabled(true);
                    tvAuthCode.setText(R.string.user_get_auth_code_again);
                    tvAuthCode.setTextColor(getResources().getColor(R.color.color_c12a40));
                }
            };
        } else {
            timer.cancel();
        }
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Passes configuration changes on to the verifier.
        super.onConfigurationChanged(newConfig);
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
