/*
 * Carries a LifecycleCallback as an OnError. The accept overloads go through OnError$_CC, and
 * onError gives the callback and ErrorInfo to LiveHttpApi._lambda$getHornUse$107.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetHornUseErrorHandler implements OnError {
    /**
     * Stored once per handler and forwarded unchanged on each onError call.
     */
    public final LifecycleCallback callback;

    public GetHornUseErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // Passes the pair through unchanged; the error handling itself is in LiveHttpApi.
        LiveHttpApi._lambda$getHornUse$107(this.callback, errorInfo);
    }
}
