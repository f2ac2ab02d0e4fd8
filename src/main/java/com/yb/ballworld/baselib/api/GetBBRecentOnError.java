/*
 * Bridges OnError to a ScopeCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$getBBRecent$124.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

   public final class GetBBRecentOnError implements OnError {
    public final ScopeCallback callback;

    public GetBBRecentOnError(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // The ErrorInfo is forwarded as received, with no filtering or wrapping here.
        MatchHttpApi._lambda$getBBRecent$124(this.callback, errorInfo);
    }
}
