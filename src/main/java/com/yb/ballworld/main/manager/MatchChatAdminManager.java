package com.yb.ballworld.main.manager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bfw.util.ToastUtils;
import com.rxjava.rxlife.Scope;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** A match room's admin tools: mutes or removes chat users through the server; open calls end with the owner. */
public class MatchChatAdminManager implements IChatAdminManager, Scope {
    private final LiveHttpApi api = new LiveHttpApi();
    private final CompositeDisposable calls = new CompositeDisposable();
    private final LiveRoomParams params;

    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner owner, LiveRoomParams params,
                                 LiveChatAdminEventListener listener) {
        this.params = params;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                calls.dispose();
            }
        });
    }

    /** Mutes (operatorType 1) or removes (2) a chat user. */
    public void operate(String userId, int operatorType) {
        api.operatorRoom(params.getChatId(), params.getRoomId(), String.valueOf(operatorType),
                String.valueOf(LoginManager.getUid()), userId, "0", new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showToast(operatorType == 1 ? "已禁言" : "已踢出");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void onScopeStart(Disposable d) {
        calls.add(d);
    }

    @Override
    public void onScopeEnd() {
        // a finished call needs no cleanup: the owner's end disposes the open ones
    }
}
