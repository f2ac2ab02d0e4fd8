/*
 * Router service for following and unfollowing a user by id, each with its own callback.
 */
package com.yb.ballworld.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.yb.ballworld.common.callback.ScopeCallback;

/** The information module's follow calls, reached through ARouter. */
public interface IInfoHttpAPIProvider extends IProvider {
    void followUser(int userId, ScopeCallback callback);

    void unfollowUser(int userId, ScopeCallback callback);
}
