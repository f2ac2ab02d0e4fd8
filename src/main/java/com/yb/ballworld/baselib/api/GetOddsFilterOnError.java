/*
 * Bridges OnError to a ScopeCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$getOddsFilter$79.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

   public final class GetOddsFilterOnError implements OnError {
    /**
     * Final, so the handler stays bound to the callback it was built with.
     */
    public final ScopeCallback callback;

    public GetOddsFilterOnError(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi._lambda$getOddsFilter$79(this.callback, errorInfo);
    }
}
