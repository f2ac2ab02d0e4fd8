/*
 * Keeps the last toast in a static field so show can cancel it before making the next; the
 * application context keeps that field from holding an Activity.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The match-filter result toast; at most one is shown, and leaving the list cancels it.
 */
public class MatchFilterToast {

    private static Toast toast;

    public static void show(Context context, CharSequence text) {
        cancle();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancle() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
