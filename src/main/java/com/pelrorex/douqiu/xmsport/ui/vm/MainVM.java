/*
 * Sends the activation report at most once per install. The report goes through MainHttpApi inside
 * onScopeStart, tied to this view model's scope. Only a successful response sets the
 * "ACTIVATION_ACCESS_LOG" flag that makes every later call return early.
 */
package com.pelrorex.douqiu.xmsport.ui.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pelrorex.douqiu.xmsport.httpapi.MainHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * The main screen's activation report: 1 when the phone is shaken, 0 when the shake sensor is
 * switched off; once the server took it, it is not sent again.
 */
public class MainVM extends BaseViewModel {
    private final MainHttpApi mainHttpApi = new MainHttpApi();

    public MainVM(@NonNull Application application) {
        super(application);
    }

    public void report(int isMove) {
        // Once the flag is true, both report(1) and report(0) are ignored.
        if (SpUtil.getBoolean("ACTIVATION_ACCESS_LOG", false)) return;
        onScopeStart(mainHttpApi.postActivationAccessLog(isMove, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                SpUtil.put("ACTIVATION_ACCESS_LOG", true);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }
}
