/*
 * Builds authenticated RxHttp requests against the app's current service domains and delivers
 * their results. getApi stamps the request it receives with an Authorization header, channel,
 * version, client and device headers and a JSON uid header; getUploadApi adds a smaller set. The
 * request helpers wrap getApi and parse the response into a bean or a list. They route success, or
 * the error code and message, to a callback that is either bound to a lifecycle owner or switched
 * onto the main thread. Domain getters read cached domains or stored preferences on each call.
 */
package com.yb.ballworld.common.api;

import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.common.api.bean.NewLableBean;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.mission.LineServiceData;
import com.yb.ballworld.mission.LineServiceData2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class BaseHttpApi {
    /**
     * Each getter asks the DomainCacheManager singleton at call time, so URLs built from them
     * follow whatever domain it currently holds.
     */
    public static String getBaseUrl() {
        return DomainCacheManager.getInstance().getBaseUrl();
    }

    /**
     * 版本更新地址
     */
    public static String getUpdateUrl() {
        return DomainCacheManager.getInstance().getUpdateUrl();
    }

    public static String getLiveBaseUrl() {
        return DomainCacheManager.getInstance().getLiveBaseUrl();
    }

    public static String getUploadBaseUrl() {
        return DomainCacheManager.getInstance().getUploadBaseUrl();
    }

    public static String getShareAnchorRoomUrl() {
        return DomainCacheManager.getInstance().getShareAnchorRoomUrl();
    }

    public static String getLogUploadUrl() {
        return DomainCacheManager.getInstance().getLogUploadUrl();
    }

    public static String getH5url() {
        return DomainCacheManager.getInstance().getH5Url();
    }

    /**
     * CDN and OSS domains come from stored preferences and are empty strings when nothing was
     * saved.
     */
    public static String getCDNDomain() {
        return SpUtil.getString("cdnDomain", "");
    }

    /**
     * 优惠活动图片 域名
     */
    public static String getOSSDomain() {
        return SpUtil.getString("ossDomain","");
    }

    /**
     * Paths appended to getBaseUrl() by getEchatUrl and getEchatUrl2.
     */
    public static final String USER_E_CHAT_URL = "/qiutx-support/get/echat/url";
    public static final String USER_E_CHAT_URL2 = "/live-product/anonymous/v1/get/channel/info";//用户端在线客服
    public <R extends RxHttp> R getApi(R rxHttp) {
        // The login token is preferred; if it is empty, the token on the stored user info is
        // tried; with neither, a fixed Basic credential is sent instead of a Bearer token.
        String token = LoginManager.getToken();
        if (TextUtils.isEmpty(token)) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo!=null) token = userInfo.getToken();
        }
        if (token == null || token.isEmpty()) {
            rxHttp.addHeader("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>");
        } else {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        }
        rxHttp.addHeader("channel", getAppChannelValue());
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");
        rxHttp.addHeader("client-tag", getClientTag());
        // channelApp uses the install channel id when present and falls back to the app channel
        // value.
        String appId = OpenInstallUtils.getI().getChannelId();
        rxHttp.addHeader("channelApp", TextUtils.isEmpty(appId) ? getAppChannelValue() : appId);

        // The uid is sent as JSON, so a uid of 0 gives {"uid":0}; if building it fails, the header
        // is an empty string.
        long uid = LoginManager.getUid();
        JSONObject jsonObject = new JSONObject();
        String headerJson = "";
        try {
            jsonObject.put("uid", uid);
            headerJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getAndroidId();
        // An empty device id is still sent, as an empty header value.
        String deviceId = getDeviceId();
        rxHttp.addHeader("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
        rxHttp.addHeader("x-user-header", headerJson);
        return rxHttp;
    }
    /**
     * Falls back to "F0" only when reading the channel throws; a null or empty value from AppUtils
     * is returned unchanged.
     */
    public String getAppChannelValue() {
        String AppChannelValue;
        try{
            AppChannelValue = AppUtils.getQtxChannel();
        }catch (Exception e){
            e.printStackTrace();
            AppChannelValue = "F0";
        }
        return AppChannelValue;
    }

    /**
     * Unlike getApi, no Authorization header is added without a token, an androidId header is
     * added, and client-tag and x-user-header are left out.
     */
    public <R extends RxHttp> R getUploadApi(R rxHttp) {
        String token = LoginManager.getToken();
        if (!(token == null || token.isEmpty())) {
            rxHttp.addHeader("Authorization", "Bearer " + token);
        }

        rxHttp.addHeader("deviceId", getDeviceId());
        rxHttp.addHeader("androidId", getAndroidId());

        rxHttp.addHeader("channel", getAppChannelValue());
        String appId = OpenInstallUtils.getI().getChannelId();
        rxHttp.addHeader("channelApp", TextUtils.isEmpty(appId) ? getAppChannelValue() : appId);
        rxHttp.addHeader("version", AppUtils.getVersionName());
        rxHttp.addHeader("client-type", "android");

        return rxHttp;
    }

    /**
     * Replaces every "{name}" placeholder with the id, e.g. fillQuery("/news/{id}", "id", 12L)
     * gives "/news/12"; a null Long or Integer becomes the text null, while a null String id
     * throws NullPointerException.
     */
    public String fillQuery(String url, String name, String id) {
        return url.replace("{" + name + "}", id);
    }

    public String fillQuery(String url, String name, Long id) {
        return url.replace("{" + name + "}", String.valueOf(id));
    }

    public String fillQuery(String url, String name, Integer id) {
        return url.replace("{" + name + "}", String.valueOf(id));
    }

    /**
     * Get uid, null when not logged in
     */
    public static Long getUid() {
        // The long uid is boxed here and unboxed by the == 0 check, so 0 is the only value mapped
        // to null.
        Long uid = LoginManager.getUid();
        if (uid == 0) {
            return null;
        } else {
            return uid;
        }
    }
    public static String getUidStr() {
        // Same 0 rule as getUid, but returns an empty string instead of null.
        Long uid = LoginManager.getUid();
        if (uid == 0) {
            return "";
        } else {
            return String.valueOf(uid);
        }
    }

    /**
     * Get uidJson
     */
    public static String getUidJson() {
        // Unlike getUid, a uid of 0 is kept, giving {"uid":0}; if put fails, the result is "{}".
        long uid;
        uid = LoginManager.getUid();
        JSONObject headerJson = new JSONObject();
        try {
            headerJson.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerJson.toString();
    }

    public static String loadUserId() {
        // A null uid first becomes the text "null", but that value, and any uid of zero or below,
        // is replaced by AppUtils.getIMEI(0).
        Long qtId = getUid();
        String userId = String.valueOf(qtId);
        if (qtId == null || qtId <= 0) {
            userId = AppUtils.getIMEI(0);
        }
        return userId;
    }

    private static String deviceId = "";
    /**
     * Returns the static deviceId when it is non-empty; otherwise calls AppUtils.getDeviceId32()
     * each time without storing the result.
     */
    public static String getDeviceId()
    {
        if (!TextUtils.isEmpty(deviceId))
            return deviceId;
        return AppUtils.getDeviceId32();
    }

    private static String getAndroidId()
    {
        return AppUtils.getAndroidId();
    }

    /**
     * The url is used as given, with no base URL prepended, and a null query map becomes empty;
     * RxLife.asOnMain delivers results on the main thread and stops them with the owner's
     * lifecycle, and failures pass the error code and message to onFailed.
     */
    public <T> Disposable getRequest(String url, Map<String, String> queries, Class<T> clazz, ScopeCallback<T> callback) {
        if (queries == null) queries = new HashMap<>();
        return getApi(RxHttp.get(url))
                .add(queries)
                .asResponse(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Same flow as the ScopeCallback overload, for a LifecycleCallback owner.
     */
    public <T> Disposable getRequest(String url, Map<String, String> queries, Class<T> clazz, LifecycleCallback<T> callback) {
        if (queries == null) queries = new HashMap<>();
        return getApi(RxHttp.get(url))
                .add(queries)
                .asResponse(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Like getRequest, but parses the response as a list of clazz.
     */
    public <T> Disposable getRequestList(String url, Map<String, String> queries, Class<T> clazz, ScopeCallback<List<T>> callback) {
        if (queries == null) queries = new HashMap<>();
        return getApi(RxHttp.get(url))
                .add(queries)
                .asResponseList(clazz)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Prefixes the base URL and ties delivery to the callback owner's lifecycle.
     */
    public Disposable getEchatUrl(LifecycleCallback<LineServiceData> callback){
        return getApi(RxHttp.get(getBaseUrl() + USER_E_CHAT_URL))
                .asResponse(LineServiceData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Same pattern as getEchatUrl, but sends a form POST to the second customer-service path.
     */
    public Disposable getEchatUrl2(LifecycleCallback<LineServiceData2> callback){
        return getApi(RxHttp.postForm(getBaseUrl() + USER_E_CHAT_URL2))
                .asResponse(LineServiceData2.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }
    /**
     * ApiCallback variants have no lifecycle owner: work runs on the SchedulersUtils scheduler and
     * results return on the main thread, so the caller must dispose the returned Disposable to
     * stop late callbacks.
     */
    public Disposable getEchatUrl2(ApiCallback<LineServiceData2> callback){
        return getApi(RxHttp.postForm(getBaseUrl() + USER_E_CHAT_URL2))
                .asResponse(LineServiceData2.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    public Disposable getEchatUrl(ApiCallback<LineServiceData> callback){
        return getApi(RxHttp.get(getBaseUrl() + USER_E_CHAT_URL))
                .asResponse(LineServiceData.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    callback.onSuccess(t);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Returns a cold Observable that sends nothing until subscribed; fields become query
     * parameters for GET and the JSON body for POST.
     */
    public <T> Observable<List<T> >  queryEntityList(boolean isGet, Map<String, Object> fields, String url, Class<T> tClass) {
        RxHttp rx = isGet ? RxHttp.get(getBaseUrl() + url) : RxHttp.postJson(getBaseUrl() + url);
        return getApi(rx)
                .add(fields)
                .asResponseList(tClass)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * Single-object counterpart of queryEntityList, with the same GET/POST choice and threading.
     */
    public <T> Observable<T>  queryEntity(boolean isGet, Map<String, Object> fields, String url, Class<T> tClass) {
        RxHttp rx = isGet ? RxHttp.get(getBaseUrl() + url) : RxHttp.postJson(getBaseUrl() + url);
        return getApi(rx)
                .add(fields)
                .asResponse(tClass)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }
    /**
     * The Disposable is dropped and no scheduler or lifecycle binding is applied, so the callback
     * is not switched to the main thread and the caller cannot cancel it.
     */
    public void getNewLableList(ApiCallback<List<NewLableBean>> callback) {
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-news/app/new/news/newLableList"))
                .asResponseList(NewLableBean.class)
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, (OnError) error -> {
                    callback.onFailed(error.getErrorCode(), error.getErrorMsg());
                });
    }

    /**
     * Constant that getApi sends as the client-tag header.
     */
    private static String getClientTag() {
        return "htty";
    }
}
