/*
 * Bridges OnError to a ScopeCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$getBasketBallExtend$198.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

   public final class GetBasketBallExtendOnError implements OnError {
    public final ScopeCallback callback;

    public GetBasketBallExtendOnError(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Declared throws Exception, so failures from the static method reach onError's caller
        // unchanged.
        MatchHttpApi._lambda$getBasketBallExtend$198(this.callback, errorInfo);
    }
}
