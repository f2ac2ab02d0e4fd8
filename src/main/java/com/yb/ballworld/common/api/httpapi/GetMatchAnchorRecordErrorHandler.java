/*
 * Wraps a LifecycleCallback as an OnError. The accept overloads defer to OnError$_CC, and onError
 * hands the callback and ErrorInfo to LiveHttpApi._lambda$getMatchAnchorRecord$6.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetMatchAnchorRecordErrorHandler implements OnError {
    /**
     * Set once in the constructor and never reassigned, so each onError call reports to the same
     * callback.
     */
    public final LifecycleCallback callback;

    public GetMatchAnchorRecordErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // Both arguments are forwarded as they are; no filtering or conversion happens here.
        LiveHttpApi._lambda$getMatchAnchorRecord$6(this.callback, errorInfo);
    }
}
