/*
 * Wraps every analytics call in track. track runs the call and, on the first LinkageError from
 * loading the SDK's classes, switches analytics off for the rest of the process. preInit and init
 * configure the SDK with the app key and channel. The event methods build their parameter maps
 * outside track and hand only the SDK call to it.
 */
package com.yb.ballworld.common.thirdparty.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.BaseHttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage analytics through the Umeng SDK (sign-in state, page and click events). Analytics never
 * disturb the app: where the SDK's classes cannot load (they fail bytecode verification on a
 * desktop JVM), the calls are dropped.
 */
public class UmengUtil {
    public static final String APP_KEY = "umeng_app_key";
    /**
     * volatile, so a switch-off on one thread is seen by calls on other threads.
     */
    private static volatile boolean unavailable;

    private static void track(Runnable call) {
        if (unavailable) return;
        try {
            call.run();
        } catch (LinkageError e) {
            unavailable = true;
            Log.w("UmengUtil", "analytics off: " + e);
        }
    }

    public static void preInit() {
        track(() -> UMConfigure.preInit(AppUtils.getContext(), APP_KEY, AppUtils.getQtxChannel()));
    }

    public static void init() {
        track(() -> UMConfigure.init(AppUtils.getContext(), APP_KEY, AppUtils.getQtxChannel(), UMConfigure.DEVICE_TYPE_PHONE, ""));
    }

    public static void loginEvent() {
        String uid = BaseHttpApi.getUidStr();
        // Nothing is recorded without a signed-in uid.
        if (uid != null && !uid.isEmpty()) track(() -> MobclickAgent.onProfileSignIn(uid));
    }

    public static void loginOutEvent() {
        track(() -> MobclickAgent.onProfileSignOff());
    }

    public static void pageEvent1(Context context, String page) {
        track(() -> MobclickAgent.onEvent(context, "page_view", page));
    }

    public static void pageEvent(Context context, String matchId, int sportType, String page) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf turns a null matchId into the text null.
        map.put("matchId", String.valueOf(matchId));
        map.put("sportType", String.valueOf(sportType));
        track(() -> MobclickAgent.onEvent(context, page, map));
    }

    public static void clickEvent(Context context, String matchId, String roomNum, int toLoginType, String event, String eventName) {
        Map<String, String> map = new HashMap<>();
        // Unlike in pageEvent, values go in as given, so nulls reach the SDK's map.
        map.put("matchId", matchId);
        map.put("room", roomNum);
        map.put("loginType", String.valueOf(toLoginType));
        map.put("name", eventName);
        track(() -> MobclickAgent.onEvent(context, event, map));
    }
}
