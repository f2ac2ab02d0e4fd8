/*
 * Shows a centered, non-cancelable permission prompt built from dialog_permission_single and
 * reports the user's choice through SureOrCancelListener. The open button calls sure(), while the
 * close icon and the reject button both call cancel(). The dialog never dismisses itself, so
 * whether it closes is left to the listener's code.
 */
package com.pelrorex.douqiu.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorex.douqiu.R;

public class PermissionDialog extends Dialog {

    /**
     * Read at click time, so it may be set before or after show(); while it is null, every button
     * click is ignored.
     */
    private SureOrCancelListener mSureOrCancelListener;
    public void setSureOrCancelListener(SureOrCancelListener mSureOrCancelListener) {
        this.mSureOrCancelListener = mSureOrCancelListener;
    }
    public Context context;
    public PermissionDialog(Context context) {
        super(context);
    }

    /**
     * Left empty so the back key cannot close the dialog; with touch-outside cancel also turned
     * off, only the buttons can end the prompt.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_single);
        // Any failure here is printed and swallowed, in which case initView may not run and the
        // buttons get no click handlers.
        try {
            setCanceledOnTouchOutside(false);
            Window dlgWindow = this.getWindow();
            WindowManager.LayoutParams lp = dlgWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The transparent background replaces the default dialog frame so only the layout
            // draws, and WRAP_CONTENT width sizes the window to that layout.
            dlgWindow.setBackgroundDrawableResource(R.color.transparent);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dlgWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        TextView tvClickOpen = findViewById(R.id.tv_click_open);
        ImageView ivClose = findViewById(R.id.iv_del);
        TextView tvReject = findViewById(R.id.tv_click_close);
        tvClickOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.sure();
                }
            }
        });
        // The close icon and the reject text lead to the same outcome, cancel().
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSureOrCancelListener != null) {
                    mSureOrCancelListener.cancel();
                }
            }
        });
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
