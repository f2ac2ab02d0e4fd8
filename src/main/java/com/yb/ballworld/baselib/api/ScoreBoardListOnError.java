/*
 * Bridges OnError to a LifecycleCallback: the callback is fixed at construction, and each failure
 * hands it with the ErrorInfo to MatchHttpApi._lambda$scoreBoardList$31.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.LifecycleCallback;

   public final class ScoreBoardListOnError implements OnError {
    public final LifecycleCallback callback;

    public ScoreBoardListOnError(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Declared throws Exception, so failures from the static method reach onError's caller
        // unchanged.
        MatchHttpApi._lambda$scoreBoardList$31(this.callback, errorInfo);
    }
}
