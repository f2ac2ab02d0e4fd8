/*
 * Sends three independent GET requests to the current base URL. Each answer is stored in
 * SharedPreferences, except the menus, which go to MenuConfigHelper. Failures go to empty OnError
 * handlers, so earlier stored values remain and nothing is reported.
 */
package com.yb.ballworld.common.api;

import com.google.gson.JsonObject;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.config.api.MenuConfigHelper;

import rxhttp.RxHttp;

/**
 * Start-up config requests: the server's clock, the menu config with the switches kept in
 * SharedPreferences, and the request signing key.
 */
public class ResourceConfigApi extends BaseHttpApi {
    public static final String GET_SERVER_TIME = "/qiutx-support/anonymous/server/time";
    public static final String GET_RESOURCE_CONFIG = "/qiutx-support/anonymous/app/resource/config";
    public static final String GET_SIGN_KEY = "/qiutx-support/anonymous/sign/key";
    public static final String SP_SERVER_TIME_DIFF = "SP_SERVER_TIME_DIFF";
    public static final String SP_SIGN_KEY = "SP_SIGN_KEY";

    public void getServerTime() {
        // Stores server time minus local time. For example, server 1000500 and local 1000000 store
        // 500, so local time plus the stored value gives server time.
        getApi(RxHttp.get(getBaseUrl() + GET_SERVER_TIME))
                .asResponse(Long.class)
                .subscribe(time -> SpUtil.put(SP_SERVER_TIME_DIFF, time - System.currentTimeMillis()), (OnError) e -> {
                });
    }

    /** {"menus": {id: shown}, "showPrivateChat": bool, "privateLink": url} */
    public void getResourceConfig() {
        getApi(RxHttp.get(getBaseUrl() + GET_RESOURCE_CONFIG))
                .asResponse(JsonObject.class)
                .subscribe(config -> {
                    // Each key is read only when present, so a config without it leaves the stored
                    // value unchanged.
                    if (config.has("showPrivateChat")) {
                        SpUtil.put("show_private_chat", config.get("showPrivateChat").getAsBoolean());
                    }
                    if (config.has("privateLink")) {
                        SpUtil.put("privateLink", config.get("privateLink").getAsString());
                    }
                    if (config.has("menus")) {
                        MenuConfigHelper.getInstance().update(config.getAsJsonObject("menus"));
                    }
                }, (OnError) e -> {
                });
    }

    public void getSignKey() {
        // The key is stored exactly as received, replacing any earlier one.
        getApi(RxHttp.get(getBaseUrl() + GET_SIGN_KEY))
                .asResponse(String.class)
                .subscribe(key -> SpUtil.put(SP_SIGN_KEY, key), (OnError) e -> {
                });
    }
}
