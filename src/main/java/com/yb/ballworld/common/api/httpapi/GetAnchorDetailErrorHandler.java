/*
 * Wraps a LifecycleCallback as an OnError. Both accept overloads defer to OnError$_CC, and onError
 * hands the callback and ErrorInfo to LiveHttpApi._lambda$getAnchorDetail$2.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetAnchorDetailErrorHandler implements OnError {
    /**
     * Fixed for the life of the handler; it is not checked for null and is passed on unchanged.
     */
    public final LifecycleCallback callback;

    public GetAnchorDetailErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // Failure handling lives in the static LiveHttpApi method; this class only carries the
        // callback to it.
        LiveHttpApi._lambda$getAnchorDetail$2(this.callback, errorInfo);
    }
}
