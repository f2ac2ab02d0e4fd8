package com.yb.ballworld.config.api;

import com.yb.ballworld.common.api.BaseHttpApi;

import rxhttp.RxHttp;

/** Calls shared by several pages. */
public class CommonApi extends BaseHttpApi {
    private static final String BANDWIDTH_REPORT = "/qiutx-support/flow/bandwidth/report";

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
