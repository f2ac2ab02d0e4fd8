/*
 * Fetches the news tab titles on each loadData call and publishes either the TabEntity or the
 * error through tabData.
 */
package com.yb.ballworld.information.ui.home.vm;

import android.app.Application;

import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.information.http.InfoHttpApi;
import com.yb.ballworld.information.ui.home.bean.TabEntity;

public class InfoTabVM extends BaseViewModel {

    private InfoHttpApi httpApi = new InfoHttpApi();

    /**
     * Receives the data on success, or the error code and message on failure, from the latest
     * request.
     */
    public LiveDataWrap<TabEntity> tabData = new LiveDataWrap<>();

    public InfoTabVM(Application application) {
        super(application);
    }

    /**
     * 请求资讯列表标题数据
     */
    public void loadData() {
        // The ScopeCallback is bound to this view model, and each outcome writes to tabData
        // exactly once.
        httpApi.getInfoTabData(new ScopeCallback<TabEntity>(this) {
            @Override
            public void onSuccess(TabEntity data) {
                tabData.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessages) {
                tabData.setError(errorCode, errorMessages);
            }
        });
    }
}
