/*
 * Builds every news request from getBaseUrl plus a path constant and sends each one through
 * deliver. deliver picks the threading and lifecycle binding from the callback's type. List
 * requests share the list helper, which adds only non-empty filters. The tab list is also stored
 * in SharedPreferences each time it is fetched. getLaunchImg runs outside deliver: it downloads a
 * file and stores the config for the splash screen.
 */
package com.yb.ballworld.information.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.base.user.bean.ActRule;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.ui.home.bean.CommentBean;
import com.yb.ballworld.information.ui.home.bean.PublishCommentResBean;
import com.yb.ballworld.information.ui.home.bean.TabEntity;
import com.yb.ballworld.information.ui.home.bean.hot.InfoHotList;
import com.yb.ballworld.information.ui.personal.bean.info.InfoNewsList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import capture.utils.SchedulersUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttp;

/** News: tabs, news/video/hot lists, comments, praise, appointments and the start image. */
public class InfoHttpApi extends BaseHttpApi {
    /**
     * Key under which tabs() keeps the latest tab list as JSON.
     */
    public static final String SP_INFO_TAB = "SP_INFO_TAB_DATA";
    static final String TABS = "/qiutx-news/app/info/tabs";
    static final String NEWS = "/qiutx-news/app/info/news";
    /**
     * Followed directly by the news id, as in getNewsDetail.
     */
    static final String NEWS_ITEM = NEWS + "/";
    static final String VIDEOS = "/qiutx-news/app/info/videos";
    static final String HOT = "/qiutx-news/app/info/hot";
    static final String HOT_MATCH = "/qiutx-news/app/info/hot/matches";
    static final String ACT_RULE = "/qiutx-integral/app/invite/rule";
    /**
     * Ends in a slash; add and cancel append their action name to it.
     */
    static final String APPOINT = "/qiutx-score/app/appointment/";
    static final String COMMENTS = "/qiutx-news/app/comment/list";
    static final String COMMENT_SAVE = "/qiutx-news/app/comment/save";
    /**
     * The news id is appended to this path to form the praise path.
     */
    static final String PRAISE = "/qiutx-news/app/news/like/";
    static final String LAUNCH_IMG = "/qiutx-support/app/launch/img";

    /** Delivers on the main thread, bound to the callback's owner when it has one. */
    public static <T> Disposable deliver(Observable<T> o, ApiCallback<T> cb) {
        // ScopeCallback is checked first, so a callback that is both a ScopeCallback and a
        // LifecycleCallback binds to its ScopeCallback owner. Owner-bound calls use
        // RxLife.asOnMain for main-thread delivery and end with the owner's lifecycle.
        io.reactivex.functions.Consumer<T> ok = cb::onSuccess;
        OnError err = e -> cb.onFailed(e.getErrorCode(), e.getErrorMsg());
        if (cb instanceof ScopeCallback) {
            return o.as(RxLife.asOnMain(((ScopeCallback<T>) cb).getOwner())).subscribe(ok, err);
        }
        if (cb instanceof LifecycleCallback) {
            return o.as(RxLife.asOnMain(((LifecycleCallback<T>) cb).getOwner())).subscribe(ok, err);
        }
        // A plain ApiCallback has no owner: the request runs on SchedulersUtils' scheduler,
        // results arrive on the main thread, and only the returned Disposable ends it early.
        return o.subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(ok, err);
    }

    /**
     * Caller params go in first, then each named filter only when it is non-empty. For example,
     * tabId "3" with categoryId "" sends tabId=3 alone; null and empty are treated the same way.
     */
    private RxHttp list(String path, String tabId, String categoryId, String sportType, String targetId, String mediaType, Map<String, String> params) {
        RxHttp h = getApi(RxHttp.get(getBaseUrl() + path)).add(params);
        if (!TextUtils.isEmpty(tabId)) h.add("tabId", tabId);
        if (!TextUtils.isEmpty(categoryId)) h.add("categoryId", categoryId);
        if (!TextUtils.isEmpty(sportType)) h.add("sportType", sportType);
        if (!TextUtils.isEmpty(targetId)) h.add("targetId", targetId);
        if (!TextUtils.isEmpty(mediaType)) h.add("mediaType", mediaType);
        return h;
    }

    public Disposable getIndexInfoNoHot(boolean fromCache, String tabId, String categoryId, String sportType, String targetId, String mediaType, Map<String, String> params, ScopeCallback<InfoNewsList> cb) {
        return deliver(list(NEWS, tabId, categoryId, sportType, targetId, mediaType, params).asResponse(InfoNewsList.class), cb);
    }

    public Disposable getNewsDetail(String newsId, LifecycleCallback<InfoNews> cb) {
        return deliver(getApi(RxHttp.get(getBaseUrl() + NEWS_ITEM + newsId)).asResponse(InfoNews.class), cb);
    }

    public Disposable getIndexInfoVideo(boolean fromCache, String tabId, String categoryId, String sportType, String targetId, String mediaType, Map<String, String> params, ScopeCallback<InfoNewsList> cb) {
        return deliver(list(VIDEOS, tabId, categoryId, sportType, targetId, mediaType, params).asResponse(InfoNewsList.class), cb);
    }

    public Disposable getIndexInfoHot(boolean fromCache, String categoryId, String mediaType, String sportType, String targetId, Map<String, String> params, ScopeCallback<InfoHotList> cb) {
        // Passes null for tabId, so hot lists never send a tabId filter.
        return deliver(list(HOT, null, categoryId, sportType, targetId, mediaType, params).asResponse(InfoHotList.class), cb);
    }

    public Disposable getAnchorHotMatch(ScopeCallback<List<AnchorHotMatch>> cb) {
        return deliver(getApi(RxHttp.get(getBaseUrl() + HOT_MATCH)).asResponseList(AnchorHotMatch.class), cb);
    }

    public Disposable getAddFriend(ScopeCallback<ActRule> cb) {
        return deliver(getApi(RxHttp.get(getBaseUrl() + ACT_RULE)).asResponse(ActRule.class), cb);
    }

    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> cb) {
        // Form-posts matchId to APPOINT + "add"; postAppointmentCancel below differs only in the
        // action name.
        return deliver(getApi(RxHttp.postForm(getBaseUrl() + APPOINT + "add")).add("matchId", matchId).asResponse(String.class), cb);
    }

    public Disposable postAppointmentCancel(String matchId, LifecycleCallback<String> cb) {
        return deliver(getApi(RxHttp.postForm(getBaseUrl() + APPOINT + "cancel")).add("matchId", matchId).asResponse(String.class), cb);
    }

    /** The tabs, from the server; a copy is kept for the next start. */
    public Disposable getInfoTabData(ScopeCallback<TabEntity> cb) {
        return deliver(tabs(), cb);
    }

    public void getInfoTabDataCache() {
        // Both callbacks do nothing; the call matters only for the side effect in tabs() of
        // storing the tab JSON.
        deliver(tabs(), new ApiCallback<TabEntity>() {
            @Override
            public void onSuccess(TabEntity data) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private Observable<TabEntity> tabs() {
        // doOnNext stores the tabs on each successful fetch, before the callback runs; a failed
        // fetch leaves the stored copy as it was.
        return getApi(RxHttp.get(getBaseUrl() + TABS)).asResponse(TabEntity.class)
                .doOnNext(t -> SpUtil.put(SP_INFO_TAB, JsonUtil.toJsonStr(t)));
    }

    public Disposable getNewComments(String newsId, String type, int pageNum, int pageSize, ApiCallback<CommentBean> cb) {
        return deliver(getApi(RxHttp.get(getBaseUrl() + COMMENTS)).add("newsId", newsId).add("type", type)
                .add("pageNum", pageNum).add("pageSize", pageSize).asResponse(CommentBean.class), cb);
    }

    public Disposable saveComment(String newsId, String userId, String content, String replyId, ApiCallback<PublishCommentResBean> cb) {
        RxHttp h = getApi(RxHttp.postJson(getBaseUrl() + COMMENT_SAVE)).add("newsId", newsId).add("userId", userId).add("content", content);
        // replyId is sent only when non-empty, so an empty one leaves the field out.
        if (!TextUtils.isEmpty(replyId)) h.add("replyId", replyId);
        return deliver(h.asResponse(PublishCommentResBean.class), cb);
    }

    /** Praises a news item; the reply is its new praise count. */
    public Disposable praiseNews(String newsId, ApiCallback<Integer> cb) {
        return deliver(getApi(RxHttp.postForm(getBaseUrl() + PRAISE + newsId)).asResponse(Integer.class), cb);
    }

    /**
     * Fetches the start image config, downloads its file into the app's files and keeps the config
     * with localPath under SplashVM's key "SP_LAUNCH_IMG"; no image on the server clears it.
     */
    public void getLaunchImg(Context context) {
        // Subscribes on SchedulersUtils' scheduler with no lifecycle binding, so the blocking
        // download inside map runs off the main thread.
        getApi(RxHttp.get(getBaseUrl() + LAUNCH_IMG)).asResponse(JsonObject.class)
                .map(cfg -> {
                    // A missing or JSON-null imgUrl counts as empty and returns before any
                    // download.
                    String url = cfg.has("imgUrl") && !cfg.get("imgUrl").isJsonNull() ? cfg.get("imgUrl").getAsString() : "";
                    if (TextUtils.isEmpty(url)) return "";
                    // A path such as "/img/a.png" becomes getBaseUrl() + "/img/a.png".
                    if (url.startsWith("/")) url = getBaseUrl() + url;
                    // The name comes from the URL's hash, so the same URL always lands on the same
                    // file.
                    File f = new File(context.getFilesDir(), "launch_" + Integer.toHexString(url.hashCode()));
                    // downloaded beside the kept file and renamed in: the splash may be reading the kept one
                    File part = new File(f.getPath() + ".part");
                    try (Response resp = RxHttp.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                         InputStream in = resp.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                        // A non-2xx reply fails the chain, so the stored config stays as it was
                        // and the error is only printed.
                        if (!resp.isSuccessful()) throw new IllegalStateException("HTTP " + resp.code());
                        byte[] buf = new byte[8192];
                        // Copies in 8 KB chunks until read signals the end of the stream.
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    // A failed rename also fails the chain and keeps the old config.
                    if (!part.renameTo(f)) throw new java.io.IOException("can't keep " + f);
                    // The stored value is the server's JSON plus the absolute path of the file.
                    cfg.addProperty("localPath", f.getAbsolutePath());
                    return cfg.toString();
                })
                .subscribeOn(SchedulersUtils.getScheduler())
                .subscribe(json -> SpUtil.put("SP_LAUNCH_IMG", json), Throwable::printStackTrace);
    }
}
