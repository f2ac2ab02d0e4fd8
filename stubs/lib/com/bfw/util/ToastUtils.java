// Stand-in for the maker's ToastUtils (library not served): real android.widget.Toast on the main thread.
package com.bfw.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.yb.ballworld.common.baseapp.AppContext;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        show(null, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        Context context = AppContext.getAppContext();
        if (context != null) show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    /** seconds above 2 show the long toast. */
    public static void showToast(Context context, String msg, int seconds) {
        show(context, msg, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) return;
        Context app = context != null ? context.getApplicationContext() : AppContext.getAppContext();
        if (app == null) return;
        Runnable r = () -> Toast.makeText(app, msg, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
