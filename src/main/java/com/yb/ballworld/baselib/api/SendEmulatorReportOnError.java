/*
 * Routes a failed request's ErrorInfo to MatchHttpApi._lambda$sendEmulatorReport$166, with no
 * callback or other state carried along.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;

   public final class SendEmulatorReportOnError implements OnError {
    /**
     * Shared stateless instance; the private constructor stops other code from creating more.
     */
    public static final SendEmulatorReportOnError INSTANCE = new SendEmulatorReportOnError();

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi._lambda$sendEmulatorReport$166(errorInfo);
    }

    private SendEmulatorReportOnError() {
    }
}
