/*
 * Loads the reason strings from a resource array into a RecyclerViewDialog with its own layout. It
 * wraps the caller's listener so each tap is reported as a one-based type; for example, the third
 * reason, at position 2, reports 3.
 */
package com.yb.ballworld.common.dialog;

import android.content.Context;

import com.yb.ballworld.baselib.R;

import java.util.Arrays;

/**
 * Bottom list of report reasons for a live room; a tap reports the reason's type (its position
 * plus one, in the order of widget_report_reasons) and closes the dialog.
 */
public class LiveReportListDialog extends RecyclerViewDialog {

    public LiveReportListDialog(Context context) {
        super(context, Arrays.asList(context.getResources().getStringArray(R.array.widget_report_reasons)),
                R.layout.dialog_live_report_list);
    }

    public void setOnclickListener(OnClickListeners listener) {
        setDialogInterface((reason, pos) -> {
            if (listener != null) {
                listener.clickIndex(pos + 1);
            }
            // Runs even without a listener, so a tap always closes the dialog.
            dismiss();
        });
    }

    public interface OnClickListeners {
        void clickIndex(int type);
    }
}
