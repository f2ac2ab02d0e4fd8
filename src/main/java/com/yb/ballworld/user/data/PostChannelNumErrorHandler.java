/*
 * Stateless OnError handler for the postChannelNum call: onError passes the ErrorInfo alone to
 * UserHttpApi._lambda$postChannelNum$93, with no callback involved, and the accept overloads use
 * the defaults in OnError$_CC.
 */
package com.yb.ballworld.user.data;

import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.OnError$_CC;

public final class PostChannelNumErrorHandler implements OnError {
    /**
     * One shared instance serves every caller; with no fields there is no per-call state, and the
     * private constructor prevents other instances.
     */
    public static final PostChannelNumErrorHandler INSTANCE = new PostChannelNumErrorHandler();

    private PostChannelNumErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        UserHttpApi._lambda$postChannelNum$93(errorInfo);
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
