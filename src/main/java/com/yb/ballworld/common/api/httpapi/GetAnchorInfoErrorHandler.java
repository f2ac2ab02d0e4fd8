/*
 * Turns a LifecycleCallback into an OnError. The accept overloads use the shared OnError$_CC
 * handling, and onError passes the callback and ErrorInfo to LiveHttpApi._lambda$getAnchorInfo$45.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetAnchorInfoErrorHandler implements OnError {
    /**
     * Assigned once and never changed, so one handler always reports to the same callback.
     */
    public final LifecycleCallback callback;

    public GetAnchorInfoErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // Forwards both values as they are; the handler adds no checks of its own.
        LiveHttpApi._lambda$getAnchorInfo$45(this.callback, errorInfo);
    }
}
