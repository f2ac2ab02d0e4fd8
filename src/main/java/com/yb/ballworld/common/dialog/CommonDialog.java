/*
 * A centre dialog that takes its title and content from the constructor and builds its view in
 * onCreate. setSureText and setSureOrCancelListener can be called before or after that, because
 * the sure text is kept in a field and applied once the view exists. Both buttons go through
 * onClick. With a listener set, the dialog stays open unless the listener dismisses it.
 */
package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

/**
 * Confirm dialog with an optional title, a content text and cancel/sure buttons. Without a
 * listener both buttons just close it; with one, the listener decides.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private final String title;
    private final String content;
    private String sureText;
    private TextView sureTv;
    private SureOrCancelListener listener;

    public CommonDialog(Context context, String title, String content) {
        super(context, R.style.WidgetCenterDialog);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        TextView titleTv = findViewById(R.id.tv_dialog_title);
        // The title view is only made visible here; with an empty or null title it keeps its state
        // from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        sureTv = findViewById(R.id.tv_dialog_sure);
        if (!TextUtils.isEmpty(sureText)) {
            sureTv.setText(sureText);
        }
        sureTv.setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    /**
     * Works before and after show().
     */
    public void setSureText(String text) {
        sureText = text;
        if (sureTv != null && !TextUtils.isEmpty(text)) {
            sureTv.setText(text);
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_sure) {
            listener.sure();
        } else {
            listener.cancel();
        }
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
