/*
 * Routes a failure from the getBlackList call to the static UserHttpApi._lambda$getBlackList$183.
 * The ApiCallback captured at construction is passed along with the ErrorInfo, so that static
 * method gets both the error and the callback to act on.
 */
package com.yb.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;
import com.yb.ballworld.common.callback.ApiCallback;

public final class GetBlackListErrorHandler implements OnError {
    /**
     * Set once in the constructor and handed unchanged to every onError call on this instance.
     */
    public final ApiCallback callback;

    public GetBlackListErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        UserHttpApi._lambda$getBlackList$183(this.callback, errorInfo);
    }

    @Override
    public void accept(Object other) throws Exception {
        // Both accept overloads defer to the shared default logic in OnError$_CC instead of
        // calling UserHttpApi directly.
        OnError$_CC.$default$accept(this, other);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }
}
