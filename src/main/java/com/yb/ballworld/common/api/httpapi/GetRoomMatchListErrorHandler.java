/*
 * Binds a LifecycleCallback to OnError. The accept overloads route to the shared OnError$_CC
 * handling, and onError delivers the callback and ErrorInfo to
 * LiveHttpApi._lambda$getRoomMatchList$1.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.LifecycleCallback;

public final class GetRoomMatchListErrorHandler implements OnError {
    /**
     * Assigned once at construction, so one handler instance always serves the same callback.
     */
    public final LifecycleCallback callback;

    public GetRoomMatchListErrorHandler(LifecycleCallback lifecycleCallback) {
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
        // Passes both values unchanged; the handler itself does no error processing and keeps no
        // other state.
        LiveHttpApi._lambda$getRoomMatchList$1(this.callback, errorInfo);
    }
}
