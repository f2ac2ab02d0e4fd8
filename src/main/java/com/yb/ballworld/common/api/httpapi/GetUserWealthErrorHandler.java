/*
 * Carries a LifecycleCallback as an OnError. Both accept overloads go through OnError$_CC, and
 * onError forwards the callback and ErrorInfo to LiveHttpApi._lambda$getUserWealth$91.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetUserWealthErrorHandler implements OnError {
    /**
     * Stored once, not null-checked, and forwarded unchanged on every onError call.
     */
    public final LifecycleCallback callback;

    public GetUserWealthErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // The static LiveHttpApi method receives the callback and error; this class only bridges
        // them.
        LiveHttpApi._lambda$getUserWealth$91(this.callback, errorInfo);
    }
}
