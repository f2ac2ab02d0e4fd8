/*
 * Logout provider reached through a router path. logout subscribes the UserHttpApi request with
 * the caller's callback and keeps its disposable; appLoginOutSuccess then clears local state and
 * posts the logout events.
 */
package com.yb.ballworld.user.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.user.data.UserHttpApi;

import io.reactivex.disposables.CompositeDisposable;

@Route(path = "/USER/LoginHelper")
public class LoginHelper implements IProvider {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void logout(LifecycleCallback<String> liftcall) {
        compositeDisposable.add(userHttpApi.appLoginOut1(liftcall));
    }

    public void appLoginOutSuccess() {
        // The uid is read before LoginManager.logout, and the followed cache is cleared only for a
        // non-zero uid.
        if (LoginManager.getUid() != 0) {
            FollowedRepository.clearFollowed4UserAll(LoginManager.getUid() + "");
        }
        LoginManager.logout();
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }

    private UserHttpApi userHttpApi = new UserHttpApi();

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
