package com.yb.ballworld.config.api;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** Calls shared by several pages. */
public class CommonApi extends BaseHttpApi {
    private static final String BANDWIDTH_REPORT = "/qiutx-support/flow/bandwidth/report";
    private static final String BANNER = "/qiutx-support/app/banner";

    /** The banners of one place (1: live home, 2: information hot list). */
    public Observable<List<CommonBannerInfo>> getBannerObservable(int type) {
        return getApi(RxHttp.get(getBaseUrl() + BANNER)).add("type", type).asResponseList(CommonBannerInfo.class);
    }

    public Disposable getBanner(int type, ScopeCallback<List<CommonBannerInfo>> callback) {
        return getBannerObservable(type).as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /** Reports the bytes a live room received since the last report. */
    public void postBandWidthReport(int type, int anchorId, int matchId, String leagueId, long bytes) {
        getApi(RxHttp.postJson(getBaseUrl() + BANDWIDTH_REPORT))
                .add("type", type)
                .add("anchorId", anchorId)
                .add("matchId", matchId)
                .add("leagueId", leagueId)
                .add("flow", bytes)
                .asResponse(String.class)
                .subscribe(s -> {
                }, Throwable::printStackTrace);
    }
}
