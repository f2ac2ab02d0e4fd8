/*
 * Adapts a LifecycleCallback to OnError. Both accept overloads are handled by the shared
 * OnError$_CC code, and onError passes the callback with the ErrorInfo to
 * LiveHttpApi._lambda$getLiveIndexData$0.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetLiveIndexDataErrorHandler implements OnError {
    /**
     * Fixed at construction; no null check, so the value given is exactly what the static method
     * later gets.
     */
    public final LifecycleCallback callback;

    public GetLiveIndexDataErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // The static call does the work; this class only keeps the callback between construction
        // and failure.
        LiveHttpApi._lambda$getLiveIndexData$0(this.callback, errorInfo);
    }
}
