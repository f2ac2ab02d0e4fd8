/*
 * Bridges OnError to a ScopeCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$getPLMath$21.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

   public final class GetPLMathOnError implements OnError {
    public final ScopeCallback callback;

    public GetPLMathOnError(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // The ErrorInfo is forwarded as received, with no filtering or wrapping here.
        MatchHttpApi._lambda$getPLMath$21(this.callback, errorInfo);
    }
}
