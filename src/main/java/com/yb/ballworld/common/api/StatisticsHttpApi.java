/*
 * Posts two statistics requests as JSON and reports the outcome to an ApiCallback. Each method
 * returns the Disposable so callers can cancel. Both share send(), which maps success and
 * ErrorInfo failures onto the callback.
 */
package com.yb.ballworld.common.api;

import com.yb.ballworld.common.callback.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Usage statistics of the signed-in user: online time and activity.
 */
public class StatisticsHttpApi extends BaseHttpApi {
    public static final String POST_ONLINE_TIME = "/qiutx-support/statistics/online/time";
    public static final String POST_ONLINE_ACTIVE = "/qiutx-support/statistics/online/active";

    /** Reports timeSec seconds of online time. */
    public Disposable postOnlineTime(int timeSec, ApiCallback<Response<String>> callback) {
        return send(getApi(RxHttp.postJson(getBaseUrl() + POST_ONLINE_TIME)).add("time", timeSec).asOrignResponse(Response.class), callback);
    }

    public Disposable onlineActiveTime(ApiCallback<Response<String>> callback) {
        // This request sends no fields; only the call itself is made.
        return send(getApi(RxHttp.postJson(getBaseUrl() + POST_ONLINE_ACTIVE)).asOrignResponse(Response.class), callback);
    }

    @SuppressWarnings("unchecked")
    private Disposable send(Observable<Response> call, ApiCallback<Response<String>> callback) {
        // The raw Response is cast to Response<String> without a type check. Failures reach the
        // callback as the ErrorInfo code and message through OnError.
        return call.subscribe(r -> callback.onSuccess((Response<String>) r),
                (OnError) e -> callback.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }
}
