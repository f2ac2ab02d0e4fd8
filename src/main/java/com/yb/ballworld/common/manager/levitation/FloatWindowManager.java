/*
 * Shows one view at a time in a system overlay window above other apps, and removes it again.
 * floatView holds the shown view, and isFloatShowing and dismissWindow both work from it. Callers
 * check the overlay permission, or send the user to its settings screen, before showing, because
 * adding a TYPE_APPLICATION_OVERLAY window needs it.
 */
package com.yb.ballworld.common.manager.levitation;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * The floating window over other apps (small-screen play); needs the overlay permission.
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();
    private View floatView;

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public void applyPermission(Context context) {
        // Opens the system overlay-permission screen for this package. NEW_TASK lets a
        // non-activity context start it.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Permission granted and small-screen play switched on in the settings. */
    public boolean isFloatWindowAvailable(Context context) {
        // The settings switch counts as on when it was never saved.
        return checkPermission(context) && SpUtil.getBoolean("SP_FLOAT_WINDOW_SWITCH", true);
    }

    public boolean isFloatShowing() {
        return floatView != null;
    }

    public void showWindow(View view) {
        // Only one floating view exists at a time, so any earlier one leaves the window first.
        dismissWindow();
        // A view that has a parent cannot be added to a window, so it is detached from its screen
        // layout first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // 640 × 360 pixels and not focusable, so the window takes no key input.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(640, 360,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        wm(view).addView(view, lp);
        floatView = view;
    }

    public void dismissWindow() {
        if (floatView != null) {
            wm(floatView).removeView(floatView);
            floatView = null;
        }
    }

    public void clear() {
        dismissWindow();
    }

    private static WindowManager wm(View view) {
        // Adding and removing both use the application context's window manager, so both calls go
        // to the same manager.
        return (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
