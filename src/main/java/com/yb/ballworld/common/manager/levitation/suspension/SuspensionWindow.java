/*
 * Keeps one badge view for the whole process and attaches it to the content layout of whichever
 * activity calls show. It is detached from the previous activity's layout first. The badge is
 * built once from the application context, and hide only hides it while leaving it attached.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrorex.douqiu.R;

/**
 * The small floating badge shown on the app's screens while a live room plays in the background;
 * shown only with the overlay permission.
 */
public class SuspensionWindow {
    private static final SuspensionWindow INSTANCE = new SuspensionWindow();
    private ImageView badge;

    public static SuspensionWindow getInstance() {
        return INSTANCE;
    }

    public static boolean checkFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public boolean isInit() {
        return badge != null;
    }

    public void init(Context context) {
        // The application context lets the badge move between activities without holding on to the
        // first one.
        badge = new ImageView(context.getApplicationContext());
        badge.setId(R.id.suspension_badge);
        badge.setImageResource(R.drawable.main_suspension_badge);
    }

    public void show(Activity activity) {
        if (badge == null) init(activity);
        // A view can have only one parent, so it leaves the earlier activity's layout before
        // joining this one.
        if (badge.getParent() instanceof ViewGroup) ((ViewGroup) badge.getParent()).removeView(badge);
        // 120 × 120 pixels at the end edge, centred vertically.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(120, 120, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(badge, lp);
        badge.setVisibility(View.VISIBLE);
    }

    public void hide(Activity activity) {
        if (badge != null) badge.setVisibility(View.GONE);
    }
}
