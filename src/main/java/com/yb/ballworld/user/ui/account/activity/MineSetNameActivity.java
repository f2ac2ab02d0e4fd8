/*
 * Lets the signed-in user change their nickname. initData shows the current name from the launch
 * intent and asks the server through getStatus whether renaming is allowed. If it is not, the
 * input and send button are hidden and the server's prompt is shown instead. On send, processClick
 * validates the text locally, then either submits at once through updateData or re-runs getStatus
 * with isUpdate true, so the submit happens only after the server allows it. A successful update
 * refreshes the cached LoginManager user, broadcasts an UpdateUserInfo event and closes the
 * screen, while the text watcher keeps the input within MaxNum.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.CommonEditText;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.FormatUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.data.UserNameAlterData;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */

public class MineSetNameActivity  extends SystemBarActivity {
    /**
     * Upper bound the text watcher applies to the value FormatUtil.getStringByteLength returns;
     * processClick separately checks the range 2 to 24 on the same measure.
     */
    private static final int MaxNum = 24;
    private CommonTitleBar commonTitleBar;
    private Button btSend;
    private CommonEditText cetSetNewName;
    /**
     * Copy of the input taken on each send press; updateData's callers and sendModifySuccess use
     * this copy rather than the live field.
     */
    private String strSetNewName = "";
    private TextView stvNickName;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Compared with the new text so an unchanged name is rejected, and replaced by the new name
     * after a successful update.
     */
    private String initName = "";// 旧昵称
    private TextView tvNotAlter;

    /**
     * The user info travels under the "info" extra, which initData reads back; if it is absent the
     * shown name and initName stay empty.
     */
    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, MineSetNameActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_name;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetSetNewName = findViewById(R.id.cetSetNewName);
        tvNotAlter = findViewById(R.id.tv_no_alter);
        stvNickName = findViewById(R.id.stvNickName);
        stvNickName.setSingleLine(true);
        stvNickName.setEllipsize(TextUtils.TruncateAt.END);
        commonTitleBar = findViewById(R.id.commonTitleBar);
    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        cetSetNewName.addTextChangedListener(mTextWatcher);
    }



    @Override
    protected void initData() {
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            try {
                initName = userInfo.getNickName();
                stvNickName.setText(initName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With isUpdate false, this first query only decides whether the input stays visible and
        // never submits anything.
        getStatus(false);
    }

    /**
     * The server answer counts as allowing a rename when it is null, reports the name as updated,
     * or has an empty prompt; otherwise its prompt is taken as the reason renaming is blocked.
     * With isUpdate true, an allowing answer immediately submits strSetNewName.
     */
    private void getStatus(boolean isUpdate) {
        userHttpApi.getNameStatus(new LifecycleCallback<UserNameAlterData>(this) {
            @Override
            public void onSuccess(UserNameAlterData data) {
                // Cleared after any reply, so only failures after the first query can show the
                // connection hint.
                isFirstClient = false;
                if (data!=null){
                    if (data.isUpdatedNickname()||TextUtils.isEmpty(data.getUpdateNicknamePrompt())){
                        if (isUpdate){
                            updateData(strSetNewName);
                        }
                    }else{
                        btSend.setVisibility(View.GONE);
                        cetSetNewName.setVisibility(View.GONE);
                        setAlterHint(data.getUpdateNicknamePrompt());
                        hasClient = true;
                    }
                } else if (isUpdate){
                    updateData(strSetNewName);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Reset so the next send queries the status again. A failure of the initial query
                // stays silent; a later failure with an empty message shows the connection-failure
                // hint, and a non-empty message is not shown here.
                hasClient = false;
                if(!isFinishing() && TextUtils.isEmpty(msg) && !isFirstClient){
                    String net_error_connect_fail = AppUtils.getString( R.string.user_net_error_connect_fail);
                    setAlterHint("*" + net_error_connect_fail);
                }
                isFirstClient = false;
            }
        });
    }
    /**
     * True once the server reported renaming as blocked, false again after a failed status query;
     * processClick uses it to choose between calling updateData directly and re-querying.
     */
    private boolean hasClient = false;
    private boolean isFirstClient = true;

    private void setAlterHint(String alterTip){
        tvNotAlter.setText(alterTip);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            //检测用户名规则
            strSetNewName = cetSetNewName.getText().toString();
            // The checks run in order and each stops the send: character rule, length range, then
            // difference from the current name. A name equal to initName passes the first two and
            // is caught by the third.
            boolean b = FormatUtil.checkAccountMark(strSetNewName);
            if (!b) {
                setAlterHint( getString(R.string.user_setting_set_new_name_rule));
                return;
            }
            int nickNameLength = FormatUtil.getStringByteLength(strSetNewName);
            if (nickNameLength > 24 || nickNameLength < 2) {
                showToastMsgShort( getString(R.string.user_setting_set_new_name_toast));
                return;
            }
            if (initName.equals(strSetNewName)) {
                setAlterHint( AppUtils.getString( R.string.user_please_change_nickname));
                return;
            }
            if (hasClient){
                updateData(strSetNewName);
            }else{
                getStatus(true);
            }
        }
    }

    /**
     * initName is updated before closing, and the posted event carries type code 1 with only the
     * nickname slot filled, for listeners on "KEY_UpdateUserInfo".
     */
    public void sendModifySuccess() {
        showToastMsgShort( getString(R.string.user_setting_user_success));
        initName = strSetNewName;
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setNickName(strSetNewName);
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo")
                .post(new UpdateUserInfo(1, "", "", strSetNewName, "",""));
        finish();
    }

    /**
     * The request body has the single key "nickName". Both callbacks return early when the
     * activity is finishing, leaving the dialog alone; a failure shows the server message, or the
     * connection-failure text when it is empty, prefixed with "*".
     */
    public void updateData(String nick) {
        showDialogLoading(AppUtils.getString( R.string.user_saving));
        Map<String, String> data = new HashMap<>();
        data.put("nickName", nick);
        userHttpApi.updateInfomation(data, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()){
                    return;
                }
                hideDialogLoading();
                sendModifySuccess();
            }
            @Override
            public void onFailed(int code, String msg) {
                String error = TextUtils.isEmpty(msg) ? AppUtils.getString( R.string.user_net_error_connect_fail) : msg;
                if (isFinishing()){
                    return;
                }
                hideDialogLoading();
                setAlterHint("*" + error);
            }
        });
    }

    // 设置输入超过24字节的时候，无法输入
    private TextWatcher mTextWatcher = new TextWatcher() {
        // Cursor range captured at the start of afterTextChanged; the trimming loop moves both
        // back by one for each deleted character.
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit clears the previous hint, and the send button is enabled at full opacity
            // only while the field is non-empty, dimmed to 0.4 otherwise.
            tvNotAlter.setText("");
            btSend.setEnabled(!TextUtils.isEmpty(s));
            btSend.setAlpha(!TextUtils.isEmpty(s)?1.0f:0.4f);
            /** 得到光标开始和结束位置 ,超过最大数后记录刚才的光标开始和结束位置, 因为afterTextChanged
             * 是在结束时候执行，不做此记录会出现光标位置的错乱*/
            editStart = cetSetNewName.getSelectionStart();
            editEnd = cetSetNewName.getSelectionEnd();
            // 先去掉监听器，否则会出现栈溢出
            cetSetNewName.removeTextChangedListener(mTextWatcher);
            // Each pass deletes the character just before the cursor, so the most recently entered
            // text is removed first. E.g. with the cursor at 26 the passes delete positions 25, 24
            // and so on until the measured length is no more than MaxNum.
            while (FormatUtil.getStringByteLength(s.toString())>MaxNum) { // 当输入字符个数超过限制的大小时，进行截断操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Re-attached so the next edit is measured again.
            cetSetNewName.addTextChangedListener(mTextWatcher);
        }
    };
}
