/*
 * Ties the captcha step to one activity and one listener. startVerify reports its result
 * asynchronously, and destroy cancels a result not yet delivered.
 */
package com.yb.ballworld.gee;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The app's captcha helper. No captcha service is reachable here: a started check passes on the next main-loop turn. */
public class Gee4Utils {
    public interface GeeListener {
        void onSuccess();

        void onFailed(int errorCode, String message);
    }

    private final Activity activity;
    private final GeeListener listener;
    /**
     * Bound to the main looper whatever thread builds this object, so onSuccess always runs on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Gee4Utils(Activity activity, GeeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startVerify() {
        handler.post(() -> {
            // A finishing activity gets no callback.
            if (!activity.isFinishing()) {
                listener.onSuccess();
            }
        });
    }

    /** No captcha dialog is shown, so nothing is laid out again. */
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    }

    public void destroy() {
        // Drops a pending success, so calling this from onDestroy stops the listener firing
        // afterward.
        handler.removeCallbacksAndMessages(null);
    }
}
