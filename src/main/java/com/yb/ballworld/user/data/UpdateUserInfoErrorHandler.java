/*
 * Stateless OnError handler for the updateUserInfo call: onError passes the ErrorInfo alone to
 * UserHttpApi._lambda$updateUserInfo$69, with no callback involved, and the accept overloads use
 * the defaults in OnError$_CC.
 */
package com.yb.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;

public final class UpdateUserInfoErrorHandler implements OnError {
    /**
     * One shared instance serves every caller; with no fields there is no per-call state, and the
     * private constructor prevents other instances.
     */
    public static final UpdateUserInfoErrorHandler INSTANCE = new UpdateUserInfoErrorHandler();

    private UpdateUserInfoErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        UserHttpApi._lambda$updateUserInfo$69(errorInfo);
    }

    @Override
    public void accept(Object other) throws Exception {
        OnError$_CC.$default$accept(this, other);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError$_CC.$default$accept(this, throwable);
    }
}
