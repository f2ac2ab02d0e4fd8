/*
 * Loads the advertising banner list for type code "4" and publishes it through advertisingData,
 * which observers read as either data or an error. A successful reply with a null or empty list is
 * routed into the failure branch, so observers only receive a non-empty list as data.
 */
package com.yb.ballworld.main.vm;

import android.app.Application;
import android.text.TextUtils;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

public class AdvertisingVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public  LiveDataWrap<List<CommonBannerInfo>> advertisingData = new LiveDataWrap<>();

    public AdvertisingVM(Application application) {
        super(application);
    }

    public void getAdvertising() {
        onScopeStart(api.getAdvertisingList("4", new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                if (data != null && data.size() > 0) {
                    advertisingData.setData(data);
                } else {
                    // Code -1 with an empty message makes onFailed fall back to its fixed
                    // connection-failure text.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int failCode, String failMsg) {
                advertisingData.setError(failCode, TextUtils.isEmpty(failMsg) ? "网络出了小差，连接失败~" : failMsg);
            }
        }));
    }
}
