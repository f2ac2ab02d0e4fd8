package com.yb.ballworld.information;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.UserHttpApi;

import static org.junit.Assert.assertTrue;

/** Signs a seeded user in through the app's login call, as the sign-in screen does. */
public final class SignIn {
    private SignIn() {
    }

    public static void as(String mobile) {
        new UserHttpApi().appLogin(mobile, "abc123456", "86", false, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                LoginManager.setUserInfo(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        assertTrue(AppHarness.idleUntil(LoginManager::isLogin, 10000));
    }
}
