/*
 * Fetches the first page (pageNum 1, pageSize 20) of the recommended posts and of the hot circles,
 * and stores each raw JSON text in SpUtil under SP_RECOMMEND and SP_CIRCLES, so those lists can be
 * read before a network answer arrives. getCircleList instead hands the full circle list to a
 * callback through InfoHttpApi.deliver and returns the Disposable for the caller to cancel.
 */
package com.yb.ballworld.information.ui.community;

import com.google.gson.JsonElement;
import com.yb.ballworld.circle.model.entity.CircleHotItemBean;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.information.http.InfoHttpApi;

import java.util.List;

import io.reactivex.disposables.Disposable;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.utils.SpUtil;

import capture.utils.SchedulersUtils;
import rxhttp.RxHttp;

/** Community: the start keeps the recommended posts and the circle list for the first screen. */
public class CommunityHttpApi extends BaseHttpApi {
    public static final String SP_RECOMMEND = "SP_COMMUNITY_RECOMMEND";
    public static final String SP_CIRCLES = "SP_COMMUNITY_CIRCLES";

    public void getCommunityRecommendCache() {
        keep("/qiutx-news/app/post/recommend", SP_RECOMMEND);
    }

    public void getCommunityListCache() {
        keep("/qiutx-news/app/circle/hot", SP_CIRCLES);
    }

    /** Every circle a post can go to, hot ones first. */
    public Disposable getCircleList(ApiCallback<List<CircleHotItemBean>> cb) {
        return InfoHttpApi.deliver(getApi(RxHttp.get(getBaseUrl() + "/qiutx-news/app/circle/list")).asResponseList(CircleHotItemBean.class), cb);
    }

    /**
     * Runs on the SchedulersUtils scheduler and touches no views; a failure only prints its stack
     * trace and leaves any earlier stored value in place, since put is never reached.
     */
    private void keep(String path, String key) {
        getApi(RxHttp.get(getBaseUrl() + path)).add("pageNum", 1).add("pageSize", 20)
                .asResponse(JsonElement.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(d -> SpUtil.put(key, d.toString()), Throwable::printStackTrace);
    }
}
