/*
 * A CommonDialog with the sign-in-to-book message and a custom confirm label.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.os.Bundle;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.dialog.CommonDialog;

/**
 * Asks a signed-out user to sign in before booking a match.
 */
public class AppointmentDialog extends CommonDialog {

    public AppointmentDialog(Context context) {
        // The null and the tip string are passed to CommonDialog's constructor as given.
        super(context, null, context.getString(R.string.widget_appointment_tip));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so the label is applied once the parent's own setup has run.
        setSureText(getContext().getString(R.string.widget_appointment_sure));
    }
}
