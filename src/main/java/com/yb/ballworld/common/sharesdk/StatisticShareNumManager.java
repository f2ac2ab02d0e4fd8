/*
 * Posts one share of a piece of content to the server's share-count endpoint, as form fields type
 * and id, without waiting for the result.
 */
package com.yb.ballworld.common.sharesdk;

import com.yb.ballworld.common.api.BaseHttpApi;

import rxhttp.RxHttp;

/** Counts a share of a piece of content on the server. */
public class StatisticShareNumManager extends BaseHttpApi {
    private static final StatisticShareNumManager INSTANCE = new StatisticShareNumManager();

    public static StatisticShareNumManager getInstance() {
        return INSTANCE;
    }

    public void statisticShareNum(String type, String id) {
        // The response is ignored and any error is only printed, so a failed count never reaches
        // the caller.
        getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-news/app/share/count"))
                .add("type", type)
                .add("id", id)
                .asResponse(String.class)
                .subscribe(s -> {
                }, Throwable::printStackTrace);
    }
}
