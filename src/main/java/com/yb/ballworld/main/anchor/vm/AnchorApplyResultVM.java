/*
 * Fetches the current anchor-application result and publishes it through the applyResult
 * LiveDataWrap. Success sets the returned string as data, and failure stores the error code and
 * message. Observers of applyResult receive one of the two outcomes for each call to
 * getApplyResult.
 */
package com.yb.ballworld.main.anchor.vm;

import android.app.Application;

import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

public class AnchorApplyResultVM extends BaseViewModel {
    public LiveDataWrap<String> applyResult = new LiveDataWrap<>();

    public AnchorApplyResultVM(Application application) {
        super(application);
    }

    public void getApplyResult() {
        LiveHttpApi api = new LiveHttpApi();
        // The request goes through onScopeStart with a ScopeCallback bound to this view model, so
        // it belongs to the view model's scope. Each call creates a fresh LiveHttpApi.
        onScopeStart(api.getAnchorApplyResult(new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                applyResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                applyResult.setError(code, msg);
            }
        }));
    }
}
