// Stand-in for RxLife (library not served): observe on the main thread, dispose with the owner.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import io.reactivex.disposables.Disposable;

public final class RxLife {
    private RxLife() {
    }

    /** For Observable.as(...): events on the main thread, disposed when the owner is destroyed. */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, new LifecycleScope(owner));
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(Scope scope) {
        return upstream -> new ObservableLife<>(upstream, scope);
    }

    /** One subscription bound to a Lifecycle; the observer is added and removed on the main thread. */
    private static final class LifecycleScope implements Scope, LifecycleEventObserver {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final Lifecycle lifecycle;
        private Disposable disposable;

        LifecycleScope(LifecycleOwner owner) {
            lifecycle = owner.getLifecycle();
        }

        @Override
        public void onScopeStart(Disposable d) {
            disposable = d;
            runOnMain(() -> {
                if (d.isDisposed()) return;
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    d.dispose();
                } else {
                    lifecycle.addObserver(this);
                }
            });
        }

        @Override
        public void onScopeEnd() {
            runOnMain(() -> lifecycle.removeObserver(this));
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycle.removeObserver(this);
                if (disposable != null) disposable.dispose();
            }
        }

        private static void runOnMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else MAIN.post(r);
        }
    }
}
