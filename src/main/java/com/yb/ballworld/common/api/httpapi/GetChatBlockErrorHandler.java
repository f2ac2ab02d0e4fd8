/*
 * Binds a LifecycleCallback to the OnError interface. Both accept overloads route to OnError$_CC,
 * and onError delivers the callback and ErrorInfo to LiveHttpApi._lambda$getChatBlock$20.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetChatBlockErrorHandler implements OnError {
    /**
     * Final and set only by the constructor; a null argument is stored and later forwarded as
     * null.
     */
    public final LifecycleCallback callback;

    public GetChatBlockErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // The handler keeps no state besides the callback, so this static call receives all the
        // context it gets.
        LiveHttpApi._lambda$getChatBlock$20(this.callback, errorInfo);
    }
}
