/*
 * Passes null as the CommonDialog title argument and the given text as its content; all behaviour
 * comes from CommonDialog.
 */
package com.yb.ballworld.common.widget.dialog;

import android.content.Context;

import com.yb.ballworld.common.dialog.CommonDialog;

/**
 * Yes/no question without a title; its SureOrCancelListener is the CommonDialog one.
 */
public class ChoiceDialog extends CommonDialog {

    public ChoiceDialog(Context context, String content) {
        super(context, null, content);
    }
}
