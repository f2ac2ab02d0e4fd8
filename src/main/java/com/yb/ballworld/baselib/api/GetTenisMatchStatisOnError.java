/*
 * Bridges OnError to a LiveDataWrap rather than a callback: the wrap is fixed at construction, and
 * each failure passes it with the ErrorInfo to MatchHttpApi._lambda$getTenisMatchStatis$210.
 */
package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.livedata.LiveDataWrap;

   public final class GetTenisMatchStatisOnError implements OnError {
    /**
     * Final, so every error from this handler goes to the same wrap.
     */
    public final LiveDataWrap wrap;

    public GetTenisMatchStatisOnError(LiveDataWrap wrap) {
        this.wrap = wrap;
    }

    @Override // com.yb.ballworld.common.api.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi._lambda$getTenisMatchStatis$210(this.wrap, errorInfo);
    }
}
