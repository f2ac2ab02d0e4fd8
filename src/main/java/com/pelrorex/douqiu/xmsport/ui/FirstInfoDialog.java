/*
 * A modal dialog built from dialog_first_info that the user cannot dismiss by pressing back or
 * touching outside it. It never dismisses itself: the agree and disagree views only call the
 * listener, so the caller must close it. Text passed in replaces the layout's tv_content text only
 * when it is non-empty. The listener may be set before or after show, because it is read at click
 * time.
 */
package com.pelrorex.douqiu.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrorex.douqiu.R;

/**
 * The first-start agreement prompt: it stays up until the user agrees or declines, and only
 * reports the choice through SureOrCancelListener.
 */
public class FirstInfoDialog extends Dialog {
    private final String content;
    private SureOrCancelListener mSureOrCancelListener;

    public FirstInfoDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.mSureOrCancelListener = listener;
    }

    /**
     * Left empty so the back key cannot close the dialog without a choice.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_first_info);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show around
            // the content.
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // A null or empty content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // If no listener has been set, a tap does nothing and the dialog stays up.
            if (mSureOrCancelListener != null) mSureOrCancelListener.sure();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            if (mSureOrCancelListener != null) mSureOrCancelListener.cancel();
        });
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
