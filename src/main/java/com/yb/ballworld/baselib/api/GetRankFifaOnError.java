/*
 * Bridges OnError to a ScopeCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$getRankFifa$202.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

   public final class GetRankFifaOnError implements OnError {
    public final ScopeCallback callback;

    public GetRankFifaOnError(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Any exception thrown here propagates out of onError to its caller.
        MatchHttpApi._lambda$getRankFifa$202(this.callback, errorInfo);
    }
}
