/*
 * Bridges OnError to a ScopeCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$getRankAllData$204.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

   public final class GetRankAllDataOnError204 implements OnError {
    public final ScopeCallback callback;

    public GetRankAllDataOnError204(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Targets the $204 variant; GetRankAllDataOnError206 forwards to the $206 one instead.
        MatchHttpApi._lambda$getRankAllData$204(this.callback, errorInfo);
    }
}
