/*
 * Adapts an ApiCallback to the OnError interface. Both accept overloads go to the shared
 * OnError$_CC handling, and onError passes the stored callback and the ErrorInfo to
 * LiveHttpApi._lambda$attentionAuthorCancel$41.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ApiCallback;

public final class AttentionAuthorCancelErrorHandler implements OnError {
    /**
     * Set once in the constructor with no null check, so whatever was given, null included, is
     * what onError passes on.
     */
    public final ApiCallback callback;

    public AttentionAuthorCancelErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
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
        // Static forwarding: the handler holds no other state, so the callback and errorInfo are
        // the only inputs that method receives.
        LiveHttpApi._lambda$attentionAuthorCancel$41(this.callback, errorInfo);
    }
}
