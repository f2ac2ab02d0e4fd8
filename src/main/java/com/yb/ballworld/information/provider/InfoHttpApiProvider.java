/*
 * Registered under an ARouter path and exposed through IInfoHttpAPIProvider. Follow and unfollow
 * each call LiveHttpApi, hand what it returns to the callback owner's onScopeStart, and pass the
 * reply back through relay.
 */
package com.yb.ballworld.information.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionResult;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.routerApi.IInfoHttpAPIProvider;

/** Follows and unfollows users for the other modules, through the community follow endpoints. */
@Route(path = "/INFORMATION/info_http_api_provider")
public class InfoHttpApiProvider implements IInfoHttpAPIProvider {
    private final LiveHttpApi api = new LiveHttpApi();

    @Override
    public void init(Context context) {
    }

    @Override
    public void followUser(int userId, ScopeCallback callback) {
        // Whatever attentionAuthor returns is handed to the owner's onScopeStart; unfollowUser
        // does the same with attentionAuthorCancel.
        callback.getOwner().onScopeStart(api.attentionAuthor(userId, relay(callback)));
    }

    @Override
    public void unfollowUser(int userId, ScopeCallback callback) {
        callback.getOwner().onScopeStart(api.attentionAuthorCancel(userId, relay(callback)));
    }

    @SuppressWarnings("unchecked")
    private static ApiCallback<AttentionResult> relay(ScopeCallback callback) {
        return new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        };
    }
}
