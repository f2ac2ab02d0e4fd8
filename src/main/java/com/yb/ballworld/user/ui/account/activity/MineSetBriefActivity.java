/*
 * Edits the user's personal description. initData prefills the field from the UserInfo extra and
 * records the original text in personalDesc. The watcher clears the error, toggles btSend, cuts
 * input to MaxNum characters and updates the counter. On tap, the text must be non-blank, at most
 * MaxNum long and different from the original before modifyBrief sends it. On success the cached
 * user in LoginManager is updated, an update event is posted and the screen closes; on failure the
 * message appears in tvNotAlter.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UpdateUserInfo;
import com.yb.ballworld.user.data.UserHttpApi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MineSetBriefActivity extends SystemBarActivity {
    private CommonTitleBar commonTitleBar;
    private Button btSend;
    private EditText etBriefName;
    private TextView tvNum;
    private TextView tvNotAlter;
    /**
     * Cap used both by the watcher's truncation and by the submit check.
     */
    private static final int MaxNum = 100;

    private UserHttpApi userHttpApi = new UserHttpApi();
    private String newBrief = "";
    /**
     * Compared with the edited text to reject unchanged saves; may be null until processClick
     * replaces it with "".
     */
    private String personalDesc = "";// 原始个人简介

    public static void start(Activity activity, UserInfo info) {
        Intent intent = new Intent(activity, MineSetBriefActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_brief;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.color_151f63)
                .init();
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        etBriefName = findViewById(R.id.cetBriefName);
        tvNum = findViewById(R.id.tvNum);
        tvNotAlter = findViewById(R.id.tv_no_alter);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        etBriefName.addTextChangedListener(mTextWatcher);
    }


    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(this);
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
        UserInfo userInfo = (UserInfo) getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            String nickName = userInfo.getPersonalDesc();
            if (!TextUtils.isEmpty(nickName)) {
                etBriefName.setText(nickName);
                etBriefName.setSelection(etBriefName.getText().length());
            }
            // Recorded even when empty or null; processClick turns that into "".
            personalDesc = nickName;
        }
        // Set after the prefill, so a 37-character description shows "37/100".
        tvNum.setText(getCount() + "/" + MaxNum);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            newBrief = etBriefName.getText().toString();
            newBrief = DefaultV.stringV(newBrief);
            // Whitespace-only text is rejected, but the later checks use the untrimmed text, so
            // "abc " counts as different from "abc".
            if (newBrief.trim().length() == 0) {
                modifyFail("简介不能为空");
                return;
            }
            // The watcher already cuts typed text to MaxNum, so this is a second guard.
            if (newBrief.length() > MaxNum) {
                modifyFail("简介不能超过100字");
                return;
            }

            if (TextUtils.isEmpty(personalDesc)) {
                personalDesc = "";
            }
            if (personalDesc.equals(newBrief)) {
                modifyFail("请修改个人简介，再保存");
                return;
            }

            modifyBrief(newBrief);
        }

    }

    public void modifySuccess() {
        showToastMsgShort(getString(R.string.user_setting_user_success));
        personalDesc = newBrief;//保存成功

        //更新缓存个人简介
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setPersonalDesc(personalDesc);
            LoginManager.setUserInfo(userInfo);
        }
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(7, "", "", "", "", newBrief));
        finish();
    }

    /**
     * Errors go to the inline label with a "*" prefix instead of a toast; the watcher clears it on
     * the next edit.
     */
    public void modifyFail(String msg) {
        tvNotAlter.setText("*" + msg);
    }

    //修改个人简介
    public void modifyBrief(String personalDesc) {
        showDialogLoading("保存中…");
        Map<String, String> map = new HashMap<>();
        map.put("personalDesc", personalDesc);
        userHttpApi.updateInfomation(map, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String stringApiRes) {
                if (isFinishing()) return;
                hideDialogLoading();
                modifySuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) return;
                hideDialogLoading();
                modifyFail(msg);
            }
        });
    }

    //输入监听
    private TextWatcher mTextWatcher = new TextWatcher() {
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
            tvNotAlter.setText("");//清空错误提示

            // Any text enables the button.
            boolean hasText = !TextUtils.isEmpty(s);
            btSend.setAlpha(hasText ? 1.0f : 0.4f);
            btSend.setEnabled(hasText);

            editStart = etBriefName.getSelectionStart();
            editEnd = etBriefName.getSelectionEnd();
            // The watcher is detached so that s.delete does not re-enter afterTextChanged. Each
            // pass deletes the character before the cursor. For example, 102 characters with the
            // cursor at 50 loses the characters at 49 and then 48, leaving 100.
            etBriefName.removeTextChangedListener(mTextWatcher);
            while (s.length() > MaxNum) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            etBriefName.addTextChangedListener(mTextWatcher);
            countLeft();
        }
    };

    private void countLeft() {
        // The label shows characters used, e.g. "37/100", not characters left.
        tvNum.setText(getCount() + "/" + MaxNum);
    }

    /**
     * Returns 0 before the field is bound or when it has no text.
     */
    private long getCount() {
        if (etBriefName != null && etBriefName.getText() != null) {
            return etBriefName.getText().length();
        }
        return 0;
    }

    /**
     * Matches one character in the range U+4E00 to U+9FA5, the common CJK ideographs; compiled
     * once as a static Pattern.
     */
    static String regEx = "[\\u4e00-\\u9fa5]";
    static Pattern p = Pattern.compile(regEx);


}
