/*
 * Posts to the main thread and observes its owner's lifecycle. On ON_DESTROY it removes every
 * pending callback and message, so nothing posted runs against a destroyed page.
 */
package com.yb.ballworld.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A main-thread handler that drops its pending messages when its owner is destroyed.
 */
public class LifecycleHandler extends Handler {

    public LifecycleHandler(LifecycleOwner owner) {
        super(Looper.getMainLooper());
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // A null token matches everything, so all pending callbacks and messages are
                // removed at once.
                removeCallbacksAndMessages(null);
            }
        });
    }
}
