package com.yb.ballworld.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

/**
 * Bottom list of report reasons for a live room; a tap reports the reason's type (its position
 * plus one, in the order of widget_report_reasons) and closes the dialog.
 */
public class LiveReportListDialog extends Dialog {

    private OnClickListeners listener;

    public LiveReportListDialog(Context context) {
        super(context, R.style.WidgetBottomDialog);
    }

    public void setOnclickListener(OnClickListeners listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_report_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout reasons = findViewById(R.id.ll_report_reasons);
        String[] items = getContext().getResources().getStringArray(R.array.widget_report_reasons);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.widget_dialog_button_height);
        for (int i = 0; i < items.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(items[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(getContext().getResources().getColor(R.color.widget_text_dark));
            final int type = i + 1;
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.clickIndex(type);
                }
                dismiss();
            });
            reasons.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnClickListeners {
        void clickIndex(int type);
    }
}
