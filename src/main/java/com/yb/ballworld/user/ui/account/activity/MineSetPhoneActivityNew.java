/*
 * Lets the user replace their bound phone number with a verified new one. initData shows the
 * current number masked, and the watchers keep the send button enabled only while both the number
 * and the code are filled in. getCode validates the number and requests an SMS code, with a
 * 60-second countdown blocking the request button. Sending runs a Gee4Utils verification whose
 * success callback submits through sendNumber(String, String); on success the user is re-fetched,
 * the cached LoginManager user updated, an UpdateUserInfo event posted and the screen closed.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.gee.Gee4Utils;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;

/**
 * 修改手机号
 */

public class MineSetPhoneActivityNew extends SystemBarActivity {
    /**
     * Of these area codes only CODE_DEFAULT is read, as the starting value of areaNo.
     */
    private final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";

    private CommonTitleBar commonTitleBar;
    private Button btSend;
    private TextView getAuthCode,tvPhone;
    private CommonEditText cetPhoneNumber;
    private CommonEditText cetAuthCode;

    /**
     * Raw number from the launch UserInfo; getCode refuses to request a code for this same number.
     */
    private String initMobile;
    /**
     * Together with code, set by sendNumber() with spaces removed and read later in the
     * verification success callback, so both must be assigned before startVerify runs.
     */
    private String mobile = "";
    private String code = "";
    /**
     * A single timer reused for every code request, created lazily by countdownCode and cancelled
     * in onDestroy.
     */
    private CountDownTimer timer;

    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Area code sent with every request and used in every number check; no method of this class
     * assigns the field, so it keeps CODE_DEFAULT.
     */
    private String areaNo = CODE_DEFAULT;
    private Gee4Utils geeUtils;
    private TextView tvSendCodeAlertPw;

    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, MineSetPhoneActivityNew.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_phone_new;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        getAuthCode = findViewById(R.id.getAuthCode);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvPhone = findViewById(R.id.stvPhone);
        cetPhoneNumber = findViewById(R.id.cetPhoneNumber);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        tvSendCodeAlertPw = findViewById(R.id.tvSendCodeAlertPw);
        cetPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field content is reworked by FormatUtil.setEditTextContent, then spaces are
                // stripped before checking; the wrong-number toast appears only once the length
                // check passes, so a number still being typed is not flagged.
                FormatUtil.setEditTextContent(cetPhoneNumber, s, start, before);
                String phone = cetPhoneNumber.getText().toString().replaceAll(" ", "");
                if(FormatUtil.checkPhoneNumLength(areaNo,phone)){
                    if (!FormatUtil.checkPhoneNum(areaNo, phone)) {
                        String inputRightNumber = AppUtils.getString(R.string.user_inputRightNumber);
                        ToastUtils.showToast(inputRightNumber);
                    }
                }
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        if (geeUtils == null) {
            // Verification success submits the mobile and code saved by sendNumber(); the failure
            // callback does nothing, so the user has to press send again.
            geeUtils = new Gee4Utils(this, new Gee4Utils.GeeListener() {
                @Override
                public void onSuccess() {
                    sendNumber(mobile, code);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }

    /**
     * Only emptiness is checked here; number and code formats are checked when send is pressed.
     * The raw phone text, spaces included, is also copied into tvSendCodeAlertPw on every change.
     */
    private void changeBtn() {
        String phone = cetPhoneNumber.getText().toString();
        String userCode = cetAuthCode.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(userCode)){
            btSend.setEnabled(false);
            btSend.setAlpha(0.4f);
        }else{
            btSend.setEnabled(true);
            btSend.setAlpha(1.0f);
        }
        tvSendCodeAlertPw.setText(phone);
    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        cetPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus the number is validated whatever its length, unlike the text
                // watcher, which waits for the length check.
                if (!hasFocus) {
                    String phone = cetPhoneNumber.getText().toString().replaceAll(" ", "");
                    if (!FormatUtil.checkPhoneNum(areaNo, phone)) {
                        String inputRightNumber = AppUtils.getString(R.string.user_inputRightNumber);
                        ToastUtils.showToast(MineSetPhoneActivityNew.this, inputRightNumber, 3);
                    }
                }
            }
        });

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });


    }

    @Override
    protected void initData() {
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            String mobile = DefaultV.stringV(userInfo.getMobile());
            // This local shadows the areaNo field, so the added '+' affects only the displayed
            // text. E.g. mobile "12345678901" with area "86" is shown as "+86 123****8901".
            String areaNo = DefaultV.stringV(userInfo.getAreaNo());
            if (!TextUtils.isEmpty(areaNo) && !areaNo.contains("+")) {
                areaNo = "+" + areaNo;
            }
            mobile = areaNo+" "+addNumber(mobile);
            tvPhone.setText(mobile);
            this.initMobile = userInfo.getMobile();
        }
    }

    /**
     * Replaces the characters at indices 3 to 6 with '*' when the text is longer than six
     * characters; empty or shorter input comes back unchanged. E.g. "1234567" becomes "123****".
     */
    public String addNumber(String mobile){
        if (TextUtils.isEmpty(mobile))return mobile;
        if (mobile.length()<=6)return mobile;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mobile.length(); i++) {
            char c = mobile.charAt(i);
            if (i>=3 && i<=6){
                builder.append('*');
            }else{
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.getAuthCode) { // 获取验证码
            getCode();
        } else if (v.getId() == R.id.btSend) {
            sendNumber();
        }
    }

    //修改手机号，先调用GEE4.0
    private void sendNumber() {
        mobile = cetPhoneNumber.getText().toString().replace(" ", "");
        code = cetAuthCode.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_inputRightNumber));
            return;
        }
        // Checked in order: empty number, code format, number format; the first failure shows a
        // toast and stops.
        if (!FormatUtil.checkAuthCode(code)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_error_code));
            return;
        }
        if (!FormatUtil.checkPhoneNum(areaNo, mobile)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_phone_number_error));
            return;
        }
        // When the verification helper exists, submission waits for its success callback; the
        // direct call below runs only when geeUtils is null.
        if (geeUtils != null) {
            geeUtils.startVerify();
            return;
        }

        sendNumber(mobile, code);
    }

    //获取验证码
    private void getCode() {
        mobile = cetPhoneNumber.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_phone_num_length_6_20));
            return;
        } else if (mobile.equals(initMobile)) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_phone_new_num_same_origin));
            return;
        }
        //手机号码规则
        String phone = cetPhoneNumber.getText().toString().replace(" ", "");
        if (FormatUtil.checkPhoneNum(areaNo, phone)) {
            // The countdown starts before the request, so the button is disabled immediately.
            // onFailed cancels the timer and then runs onFinish, so the button is enabled again.
            countdownCode();
            getCode(mobile);
        } else {
            ToastUtils.showToast(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * Writes the submitted number and the area number from the freshly fetched user into the
     * cached user, then posts event type 2 carrying the new number before closing.
     */
    public void sendNumberSuccess(UserInfo data) {
        showToastMsgShort( getString(R.string.user_setting_user_success));
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setMobile(mobile);
            userInfo.setAreaNo(data.getAreaNo());
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo")
                .post(new UpdateUserInfo(2, mobile, "", "", "", ""));
        finish();
    }

    public void sendNumberFailed(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The parameters shadow the fields of the same names. On success the user is re-fetched
     * through getData rather than read from the response; a failure toasts the server message, and
     * both paths are skipped while finishing.
     */
    public void sendNumber(String mobile, String code) {
        userHttpApi.updateInfomationNew(mobile, code, areaNo, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()){
                    return;
                }
                getData();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()){
                    return;
                }
                sendNumberFailed(msg);
            }
        });
    }

    public void getCode(String mobile) {
        // The literal "3" is passed through as given, together with the field areaNo.
        userHttpApi.getPhoneCode(mobile, areaNo, "3", new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort( AppUtils.getString( R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int code, String msg) {
                String error = TextUtils.isEmpty(msg) ? AppUtils.getString( R.string.user_net_error_connect_fail) : msg;
                showToastMsgShort(error);
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
            }
        });
    }

    /**
     * A failed fetch toasts the message, hides any loading dialog and closes without updating the
     * cached user.
     */
    public void getData() {
        userHttpApi.getUser(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                sendNumberSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showToast(msg);
                hideDialogLoading();
                finish();
            }
        });
    }

    /**
     * The request button is disabled at once; cancelling a running timer before start makes every
     * request restart the full 60 seconds.
     */
    private void countdownCode() {
        getAuthCode.setEnabled(false);
        if (timer == null) {
            timer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division shows whole seconds, e.g. 42500 ms remaining gives
                    // "42秒后重发".
                    getAuthCode.setText((millisUntilFinished / 1000) + "秒后重发");
                }

                @Override
                public void onFinish() {
                    // 倒计时结束的时候，让按钮重新可用
                    getAuthCode.setEnabled(true);
                    getAuthCode.setText(R.string.user_get_auth_code_again);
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
        // Cancelling stops further ticks from updating views after the activity is gone, and the
        // verification helper is released with it.
        if (timer != null) {
            timer.cancel();
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the verification helper can react to the new configuration.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
