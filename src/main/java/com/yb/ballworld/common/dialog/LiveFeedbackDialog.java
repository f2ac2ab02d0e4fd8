/*
 * Shows a full-width bottom sheet with three feedback choices and a cancel button. Each choice has
 * an icon and a label that both report the same index to OnClickListeners and then dismiss. Index
 * 0 comes from the shielded-live-room views, 1 from the shield-anchor views and 2 from the
 * report-live-room views. Cancel only dismisses.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yb.ballworld.baselib.R;

public class LiveFeedbackDialog extends Dialog {

    private OnClickListeners listeners;

    public LiveFeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_feed_back_new);
        // An exception while configuring the window is printed and skipped, so the content is
        // still set up with the default window placement.
        try {
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            //设置window属性
            params.gravity = Gravity.BOTTOM;
            // Bottom gravity combined with match-parent width anchors the sheet along the whole
            // bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            //将属性设置给window
            window.setAttributes(params);
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
        }catch (Exception e){
            e.printStackTrace();
        }

            // With no listener set, a tap still dismisses, and nothing is reported.
            findViewById(R.id.iv_shielded_live_room).setOnClickListener(view -> {
                if (listeners != null)
                    listeners.clickIndex(0);
                dismiss();
            });

            findViewById(R.id.tv_shielded_live_room).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listeners != null)
                        listeners.clickIndex(0);
                    dismiss();
                }
            });

            findViewById(R.id.iv_shield_anchor).setOnClickListener(view -> {
                if (listeners != null)
                    listeners.clickIndex(1);
                dismiss();
            });

            findViewById(R.id.tv_shield_anchor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listeners != null)
                        listeners.clickIndex(1);
                    dismiss();
                }
            });

            findViewById(R.id.iv_report_live_room).setOnClickListener(view -> {
                if (listeners != null)
                    listeners.clickIndex(2);
                dismiss();
            });

            findViewById(R.id.tv_report_live_room).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listeners != null)
                        listeners.clickIndex(2);
                    dismiss();
                }
            });

            // Cancel closes the sheet without calling the listener.
            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnclickListener(OnClickListeners listeners){
        this.listeners=listeners;
    }

    /**
     * index is 0, 1 or 2, matching the option order set up in onCreate.
     */
    public interface OnClickListeners{
        void clickIndex(int index);
    }
}
