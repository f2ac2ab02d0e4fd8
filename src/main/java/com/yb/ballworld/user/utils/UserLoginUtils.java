/*
 * Companion is one static holder whose newInstance builds a new UserLoginUtils on every call; its
 * private constructor keeps it the only Companion. showLoginError inflates the error layout, fills
 * its icon and text, and shows it as a short toast in the centre of the screen.
 */
package com.yb.ballworld.user.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.yb.ballworld.user.R;

/**
 * Shows a failed account action as a centred toast with an icon.
 */
public class UserLoginUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public UserLoginUtils newInstance() {
            return new UserLoginUtils();
        }
    }

    public void showLoginError(LayoutInflater inflater, String msg, int iconRes) {
        View view = inflater.inflate(R.layout.user_toast_error, null);
        ((ImageView) view.findViewById(R.id.iv_toast_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_toast_msg)).setText(msg);
        // The toast is built on the application context reached through the inflater's context,
        // not on that context itself.
        Toast toast = new Toast(inflater.getContext().getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
