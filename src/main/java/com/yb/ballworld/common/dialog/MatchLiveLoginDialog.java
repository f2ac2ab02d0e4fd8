/*
 * Prompts for login from a match live screen. It highlights the BaseCommonConstant.Video_Quality
 * text inside the title. The login button only notifies OnLoginClickListener. The close icon
 * dismisses the dialog, and any dismissal is passed on to OnDialogDismissListener.
 */
package com.yb.ballworld.common.dialog;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

public class MatchLiveLoginDialog extends BaseDialogFragment {

    private TextView titleTv;
    private Button loginBtn;
    private ImageView closeIv;

    private OnLoginClickListener clickListener;
    private OnDialogDismissListener dismissListener;

    public void setOnLoginClickListener(OnLoginClickListener listener){
        clickListener = listener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener){
        dismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_match_live_login;
    }

    @Override
    protected void initView() {
        titleTv = findView(R.id.tv_dialog_match_live_title);
        loginBtn = findView(R.id.btn_dialog_match_live_login);
        closeIv = findView(R.id.iv_dialog_match_close);
        // This reads the title text from the layout, so it must run after titleTv is found.
        changeTitleColor();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        loginBtn.setOnClickListener(view -> {
            // Login only notifies the listener. The dialog stays open until the caller dismisses
            // it.
            if(clickListener != null) clickListener.clickLogin();
        });
        closeIv.setOnClickListener(view -> {
           dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener != null){
            dismissListener.dismiss();
        }
    }

    private void changeTitleColor(){
        try {
            String text = titleTv.getText().toString();
            String content = BaseCommonConstant.Video_Quality;
            // If the title does not contain the text, indexOf gives -1 and setSpan throws. The
            // catch then leaves the plain title in place.
            int startIndex = text.indexOf(content);
            SpannableString spannableString = new SpannableString(text);
            // Colours the matched range in opaque 0xffdcac7a. SPAN_EXCLUSIVE_INCLUSIVE makes the
            // span grow when text is inserted at its end.
            spannableString.setSpan(new ForegroundColorSpan(0xffdcac7a), startIndex, (startIndex + content.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            titleTv.setText(spannableString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on each tap of the login button.
     */
    public interface OnLoginClickListener{
        void clickLogin();
    }

    /**
     * Called after the dialog fragment is dismissed by any route.
     */
    public interface OnDialogDismissListener{
        void dismiss();
    }

}
