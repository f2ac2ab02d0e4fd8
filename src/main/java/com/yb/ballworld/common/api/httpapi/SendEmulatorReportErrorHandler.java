/*
 * Stateless OnError shared through INSTANCE. The accept overloads go to OnError$_CC, and onError
 * forwards only the ErrorInfo to LiveHttpApi._lambda$sendEmulatorReport$161, since no callback is
 * held.
 */
package com.yb.ballworld.common.api.httpapi;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;

public final class SendEmulatorReportErrorHandler implements OnError {
    /**
     * The single shared instance. The private constructor keeps it the only one, which works
     * because the class holds no per-request state.
     */
    public static final SendEmulatorReportErrorHandler INSTANCE = new SendEmulatorReportErrorHandler();

    private SendEmulatorReportErrorHandler() {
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
        // Only the ErrorInfo is passed on, so there is no callback here for a caller to learn of
        // the failure through.
        LiveHttpApi._lambda$sendEmulatorReport$161(errorInfo);
    }
}
