/*
 * Keeps one shared instance that holds the main screen's activity weakly. On check, it asks the
 * server how many unclaimed task rewards there are. init must run first, because the host
 * reference starts empty and no toast can show without it. Signed-out users make no request.
 */
package com.yb.ballworld.common.base;

import android.app.Activity;

import com.bfw.util.ToastUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.manager.LoginManager;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * Task rewards: on the main screen, a signed-in user is told how many finished tasks still have
 * a reward to collect.
 */
public class MissionManager {
    public static final String GET_UNCLAIMED = "/qiutx-integral/app/mission/unclaimed/count";
    private static final MissionManager INSTANCE = new MissionManager();
    /**
     * Weak, so the singleton never keeps a finished activity alive.
     */
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static MissionManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public void check() {
        if (!LoginManager.isLogin()) return;
        BaseHttpApi api = new BaseHttpApi();
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + GET_UNCLAIMED))
                .asResponse(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    Activity a = host.get();
                    // A count of 0, a collected activity or a finishing activity shows nothing,
                    // and request errors are ignored silently.
                    if (count > 0 && a != null && !a.isFinishing()) {
                        ToastUtils.showToast("你有" + count + "个任务奖励待领取");
                    }
                }, (OnError) e -> {
                });
    }
}
