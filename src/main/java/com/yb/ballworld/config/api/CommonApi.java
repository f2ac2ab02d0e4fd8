/*
 * Wraps two support endpoints: banner lists and live-room bandwidth reports. getBanner delivers
 * through a ScopeCallback tied to its owner. getBannerObservable leaves subscribing and threading
 * to the caller. The bandwidth report is sent and then forgotten.
 */
package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.BaseHttpApi;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ScopeCallback;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/** Calls shared by several pages. */
public class CommonApi extends BaseHttpApi {
    private static final String BANNER = "/qiutx-support/app/banner";
    private static final String BANDWIDTH_REPORT = "/qiutx-support/flow/bandwidth/report";

    /** Reports the bytes a live room received since the last report. */
    public void postBandWidthReport(int type, int anchorId, int matchId, String leagueId, long bytes) {
        // The reply is ignored, a failure is only printed, and the call is not bound to any
        // lifecycle.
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

    /** The banners of one place in the app (type 1: information header, 2: list header). */
    public Disposable getBanner(int type, ScopeCallback<List<CommonBannerInfo>> cb) {
        // RxLife.asOnMain delivers on the main thread and ends the call with the callback owner's
        // lifecycle; server errors reach onFailed as a code and a message.
        return getApi(RxHttp.get(getBaseUrl() + BANNER))
                .add("type", type)
                .asResponseList(CommonBannerInfo.class)
                .as(RxLife.asOnMain(cb.getOwner()))
                .subscribe(cb::onSuccess, (OnError) e -> cb.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /** The same banners as an Observable (the live tab's preload blocks on it). */
    public Observable<List<CommonBannerInfo>> getBannerObservable(int type) {
        // Nothing subscribes here, so no request is made until the caller subscribes.
        return getApi(RxHttp.get(getBaseUrl() + BANNER)).add("type", type).asResponseList(CommonBannerInfo.class);
    }
}
