/*
 * Static helpers for live-room screens: one opens the login page through ARouter, and one reports
 * live-room tab clicks to Umeng analytics. The report maps each known tab name to an event id and
 * a display name.
 */
package com.yb.ballworld.main.liveroom.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;

public class LiveDetailsHelper {

    public static void toLogin(Activity mContext) {
        // Request code 3000 identifies the login result in the calling activity's
        // onActivityResult.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(mContext, 3000);
    }

    public static void handlerTabClickEvent(Context mContext,String currentTabName, String mRoomNumber, int toLoginType){
        String event = "";
        String eventName ="";
        // Switching on a String throws NullPointerException when it is null, so currentTabName
        // must not be null. Any tab not listed leaves eventName empty, so nothing is reported.
        switch (currentTabName) {
            case "主播":
                event = "AJ_live_liver";
                eventName = "直播间-主播";
                break;
            case "聊天":
                event = "AJ_live_chat";
                eventName = "直播间-聊天";
                break;
            case "排行榜":
                event = "AJ_live_rank";
                eventName = "直播间-排行榜";
                break;
            case "有料":
                event = "AJ_live_material";
                eventName = "直播间-有料";
                break;
            case "相关视频":
                event = "AJ_live_video";
                eventName = "直播间-相关视频";
                break;
        }
        if (!TextUtils.isEmpty(eventName)){
            String roomNum = "直播id: " + mRoomNumber;
            UmengUtil.clickEvent(mContext, "", roomNum, toLoginType, event, eventName);
        }
    }
}
