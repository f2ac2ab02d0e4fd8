/*
 * Reposts each result onto the main looper and hands it to onUISuccess or onUIFailed, so those
 * always run on the main thread.
 */
package com.yb.ballworld.common.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * A callback whose results are delivered on the main thread.
 */
public abstract class OnUICallback<T> extends ApiCallback<T> {
    /**
     * Shared by all instances, and built from the main looper so it can be created on any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(T data) {
        // Delivery is posted even when already on the main thread, so it is always deferred.
        MAIN.post(() -> onUISuccess(data));
    }

    @Override
    public void onFailed(int code, String msg) {
        MAIN.post(() -> onUIFailed(code, msg));
    }

    public abstract void onUISuccess(T data);

    public abstract void onUIFailed(int httpCode, String errMsg);
}
