/*
 * Turns a LifecycleCallback into an OnError. Both accept overloads use OnError$_CC, and onError
 * passes the callback and ErrorInfo to LiveHttpApi._lambda$getMatchInfo$82.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetMatchInfoErrorHandler implements OnError {
    /**
     * Final, with no null check; a null argument is kept and forwarded as null.
     */
    public final LifecycleCallback callback;

    public GetMatchInfoErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // All failure handling is delegated to the static method; the handler holds nothing but
        // the callback.
        LiveHttpApi._lambda$getMatchInfo$82(this.callback, errorInfo);
    }
}
