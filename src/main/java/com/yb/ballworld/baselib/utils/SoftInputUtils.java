/*
 * Releases the InputMethodManager's references to views whose activity is finishing or destroyed.
 * It reaches internal fields by name through reflection and clears only those that hold such a
 * view.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.yb.ballworld.common.baseapp.AppContext;

import java.lang.reflect.Field;

/**
 * The input method manager keeps the last focused views; views of activities that are gone are
 * dropped so those activities can be freed.
 */
public class SoftInputUtils {
    /**
     * Internal InputMethodManager field names, looked up by reflection.
     */
    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void clearFilterView() {
        Context context = AppContext.getAppContext();
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Each name is tried separately, so one missing field does not stop the others.
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Views of live activities, or of contexts that are not activities, are left in
                // place.
                if (value instanceof View && isGone(((View) value).getContext())) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // Field absent or not accessible on this Android version.
            }
        }
    }

    private static boolean isGone(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached. It stops at a null base or a
        // wrapper that returns itself, which prevents an endless loop.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        // Contexts that unwrap to no activity count as not gone.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
