/*
 * Lets an anchor edit and save a notice text. The screen prefills from the "AnchorDesc" extra, and
 * a `TextWatcher` trims input to `MaxNum` characters and refreshes the "n/50" counter. The send
 * button validates the text: it must not be blank, must be 2 to 50 characters, and must differ
 * from `personalDesc`. Valid text is sent with `updateAnthorNotice`. On success the text is posted
 * on `KEY_ANCHOR_NOTICE` and the screen closes; on failure an error view is shown.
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.UserHttpApi;
import com.yb.ballworld.user.utils.UserLoginUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnchorNoticeActivity extends BaseActivity {
    private Button btSend;
    private EditText cetBriefName;
    private TextView tvNum;
    private CommonTitleBar commonTitleBar;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private String newNotice = "";
    private String personalDesc = "";
    /**
     * The single limit shared by the input trimming, the counter and the send validation.
     */
    private static final int MaxNum = 50;
    static String regEx = "[\\u4e00-\\u9fa5]";
    static Pattern pattern = Pattern.compile(regEx);

    /**
     * Passes the user as a Parcelable under "info" and the existing notice under "AnchorDesc".
     */
    public static void startActivity(Activity mActivity, UserInfo info, String desc) {
        Intent intent = new Intent(mActivity, AnchorNoticeActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("AnchorDesc", desc);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_set_notice;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        cetBriefName = findViewById(R.id.cetBriefName);
        tvNum = findViewById(R.id.tvNum);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        cetBriefName.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the listener; `processClick` acts only on this button's id.
        btSend.setOnClickListener(this);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button of the title bar
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        UserInfo mUserInfo = getIntent().getParcelableExtra("info");
        String anchorDesc = getIntent().getStringExtra("AnchorDesc");
        if (!TextUtils.isEmpty(anchorDesc)) {
            // `setText` runs the watcher, so a prefilled notice longer than 50 characters is
            // trimmed before display; the cursor is then placed at the end.
            cetBriefName.setText(anchorDesc);
            cetBriefName.setSelection(cetBriefName.getText().length());
        } else {
            cetBriefName.setHint("请填写公告信息");
        }
        // Sets the counter for the prefilled text, or "0/50" when there is none.
        tvNum.setText(getInputCount() + "/" + MaxNum);
    }

    @Override
    protected void processClick(View clickView) {
        if (clickView.getId() == R.id.btSend) {
            newNotice = cetBriefName.getText().toString();
            if (newNotice == null) {
                newNotice = "";
            }
            int noticeLength = newNotice.length();
            // Checks run in this order: blank text, then length outside 2..50, then unchanged
            // text. For example, "a" passes the first check and fails the second. Length counts
            // UTF-16 chars.
            if (noticeLength == 0 || newNotice.trim().length() == 0) {
                showToastMsgShort(getString(R.string.user_setting_set_new_notice_empty_toast));
                return;
            }
            if (noticeLength > MaxNum || noticeLength < 2) {
                showToastMsgShort(getString(R.string.user_setting_set_new_notice_toast));
                return;
            }
            // Normalizes to "" so the following `equals` cannot be called on null.
            if (TextUtils.isEmpty(personalDesc)) {
                personalDesc = "";
            }
            if (personalDesc.equals(newNotice)) {
                showToastMsgShort("请修改公告信息，再保存");
                return;
            }
            sendAnchorNotice(newNotice);
        }
    }

    public void sendAnchorNoticeSuccess() {
        showToastMsgShort(getString(R.string.user_setting_user_notice_success));
        finish();
    }

    public void sendAnchorNoticeFailed(String msg) {
        UserLoginUtils.Companion.newInstance().showLoginError(getLayoutInflater(), msg, R.mipmap.aw_dc);
    }

    public void sendAnchorNotice(String desc) {
        // The loading dialog is hidden in both callbacks unless the screen is already finishing.
        showDialogLoading("保存中…");
        userHttpApi.updateAnthorNotice(desc, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String msg) {
                if (isFinishing()){
                    return;
                }
                hideDialogLoading();
                sendAnchorNoticeFailed(msg);
            }

            @Override
            public void onSuccess(String message) {
                if (isFinishing()){
                    return;
                }
                hideDialogLoading();
                // The saved text is posted before the success toast and `finish`.
                LiveEventBus.get("KEY_ANCHOR_NOTICE").post(desc);
                sendAnchorNoticeSuccess();
            }
        });
    }

    private void setLeftCount() {
        // The label shows the current length; for example 12 typed characters show "12/50".
        tvNum.setText(getInputCount() + "/" + MaxNum);
    }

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
            // Records the cursor so the excess is removed just before it, which is usually the
            // text just typed or pasted.
            editStart = cetBriefName.getSelectionStart();
            editEnd = cetBriefName.getSelectionEnd();
            // Detached during deletion so each `delete` does not re-enter this method; it is
            // re-attached afterwards.
            cetBriefName.removeTextChangedListener(mTextWatcher);
            // Removes one char before the cursor per step, moving left, until the length is at
            // most 50. For example, with 48 chars and 5 pasted at position 10 (cursor 15),
            // positions 14, 13 and 12 are removed, leaving 2 pasted chars. A cursor at 0 restarts
            // the deletion from the end.
            while (s.length() > MaxNum) {
                if (editStart <= 0) {
                    editStart = s.length();
                    editEnd = s.length();
                }
                try {
                    s.delete(editStart - 1, editEnd);
                    editStart--;
                    editEnd--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cetBriefName.addTextChangedListener(mTextWatcher);
            setLeftCount();
        }
    };

    /**
     * Counts chars with codes 1 to 126 as 1 and all others as 2; for example, "ab" plus one CJK
     * character gives 4.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 2;
            }
        }
        return Math.round(len);
    }

    /**
     * 判断字符串中中文的个数
     */
    private static int getChineseCount(String s) {
        // The pattern has no groups, so `groupCount()` is 0 and each match adds exactly 1.
        Matcher matcher = pattern.matcher(s);
        int num = 0;
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                num++;
            }
        }
        return num;
    }

    /**
     * A plain char count, which matches the char-based limit the watcher applies.
     */
    private long getInputCount() {
        return cetBriefName.getText().toString().length();
    }
}
