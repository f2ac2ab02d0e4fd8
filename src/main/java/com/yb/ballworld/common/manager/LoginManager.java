/*
 * Holds the logged-in user as a static cache in mUserInfo, backed by a JSON copy and separate
 * SpUtil entries for the id, name, token, ticket and other fields. setUserInfo fills the cache and
 * the SP entries. getUserInfo restores the cache lazily from the JSON, and isLogin depends on
 * that. The single-field setters and getters read and write their SP keys directly and never
 * update the cached UserInfo, so the two can drift apart. logout clears the cache and removes the
 * stored keys.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.SpUtil;

/**
 * @Description 用户类
 */
public class LoginManager {
    private static UserInfo mUserInfo;

    /**
     * Plain flag with no logic here; callers set and read it through the two accessors.
     */
    private static boolean sendLogoutEvent;

    public static boolean isSendLogoutEvent() {
        return sendLogoutEvent;
    }

    public static void setSendLogoutEvent(boolean sendLogoutEvent) {
        LoginManager.sendLogoutEvent = sendLogoutEvent;
    }

    /**
     * 设置用户信息
     *
     * @param userInfo 对象
     */
    public static void setUserInfo(UserInfo userInfo) {
        // A null argument is ignored, so the previous user stays cached and stored.
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;

        SpUtil.put("SP_COMMON_USER_INFO", new Gson().toJson(userInfo));
        SpUtil.put("SP_COMMON_USER_ID", userInfo.getUid().longValue());
        SpUtil.put("SP_COMMON_USERNAME", userInfo.getUserName());
        // Empty optional fields are skipped rather than removed, so an older stored token, ticket
        // or URL survives a new UserInfo that lacks one.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            SpUtil.put("SP_COMMON_TOKEN", userInfo.getToken());
        }
        if (!TextUtils.isEmpty(userInfo.getTicket())) {
            SpUtil.put("SP_COMMON_TICKET", userInfo.getTicket());
        }
        if (!TextUtils.isEmpty(userInfo.getInviteUrl())) {
            SpUtil.put("SP_COMMON_INVITE_URL", userInfo.getInviteUrl());
        }
        if (!TextUtils.isEmpty(userInfo.getImg())) {
            SpUtil.put("SP_COMMON_AVATAR_URL", userInfo.getImg());
        }
        if (!TextUtils.isEmpty(userInfo.getAreaNo())) {
            SpUtil.put("SP_COMMON_AREA_CODE", userInfo.getAreaNo());
        }
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            SpUtil.put("SP_COMMON_PHONE_NUM", userInfo.getMobile());
        }
    }

    /**
     * 获取用户对象
     *
     * @return 返回用户对象
     */
    public static UserInfo getUserInfo() {
        // Restores from the stored JSON only on the first call after start or logout. A parse
        // failure prints the trace and leaves null, so isLogin is false and the next call tries
        // again.
        if (mUserInfo == null) {
            String userStr = SpUtil.getString("SP_COMMON_USER_INFO");
            try {
                if (!TextUtils.isEmpty(userStr)) {
                    mUserInfo = new Gson().fromJson(userStr, UserInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mUserInfo;
    }

    /**
     * 判断用户是否在登录状态
     *
     * @return boolean 返回true时表示用户已经登录。
     */
    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static void logout() {
        // Clearing the cache first makes getUid return 0 and isLogin return false at once.
        mUserInfo = null;
        SpUtil.remove("SP_COMMON_USER_INFO");
        SpUtil.remove("SP_COMMON_USER_ID");
        SpUtil.remove("SP_COMMON_USERNAME");
        SpUtil.remove("SP_COMMON_TOKEN");
        SpUtil.remove("SP_COMMON_TICKET");
        SpUtil.remove("SP_COMMON_INVITE_URL");
        SpUtil.remove("SP_COMMON_AVATAR_URL");
        SpUtil.remove("SP_COMMON_USER_WEALTH");
        SpUtil.remove("SP_COMMON_AREA_CODE");
    }

    /**
     * A null wealth removes the entry; otherwise the object is handed to SpUtil and read back by
     * getUserWealth through getParcelable.
     */
    public static void setUserWealth(UserWealth userWealth) {
        if (userWealth == null) {
            SpUtil.remove("SP_COMMON_USER_WEALTH");
        } else {
            SpUtil.put("SP_COMMON_USER_WEALTH", userWealth);
        }
    }

    public static UserWealth getUserWealth() {
        return SpUtil.getParcelable("SP_COMMON_USER_WEALTH", UserWealth.class);
    }

    public static void setUserAnchor(UserAnchor userAnchor) {
        if (userAnchor == null) {
            SpUtil.remove("SP_COMMON_USER_ANCHOR");
        } else {
            SpUtil.put("SP_COMMON_USER_ANCHOR", userAnchor);
        }
    }

    public static UserAnchor getUserAnchor() {
        return SpUtil.getParcelable("SP_COMMON_USER_ANCHOR", UserAnchor.class);
    }

    public static long getUid() {
        // Reads the cached field only, not getUserInfo, so it returns 0 until setUserInfo or
        // getUserInfo has filled the cache. BlockUserManager builds its SP keys from this value.
        return mUserInfo != null ? mUserInfo.getUid() : 0;
    }

    public static void setInviteUrl(String inviteUrl) {
        // Empty or null values delete the key, so getInviteUrl then returns whatever SpUtil gives
        // for a missing key.
        if (TextUtils.isEmpty(inviteUrl)) {
            SpUtil.remove("SP_COMMON_INVITE_URL");
        } else {
            SpUtil.put("SP_COMMON_INVITE_URL", inviteUrl);
        }
    }

    public static String getInviteUrl() {
        return SpUtil.getString("SP_COMMON_INVITE_URL");
    }

    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            SpUtil.remove("SP_COMMON_TOKEN");
        } else {
            SpUtil.put("SP_COMMON_TOKEN", token);
        }
    }

    public static String getToken() {
        return SpUtil.getString("SP_COMMON_TOKEN");
    }

    public static void setTicket(String ticket) {
        if (TextUtils.isEmpty(ticket)) {
            SpUtil.remove("SP_COMMON_TICKET");
        } else {
            SpUtil.put("SP_COMMON_TICKET", ticket);
        }
    }

    public static String getUserDeviceId() {
        String userId = null;
        if (getUserInfo() != null) {
            // Any loaded user yields a non-empty string such as "1001", so the device id is used
            // only when no user can be loaded.
            userId = getUserInfo().getUid() + "";
        }
        return TextUtils.isEmpty(userId) ? AppUtils.getDeviceId32() : userId;
    }

    public static String getTicket() {
        return SpUtil.getString("SP_COMMON_TICKET");
    }

    public static String getAreaCode() {
        String areaCode = SpUtil.getString("SP_COMMON_AREA_CODE");
        // Falls back to "86" when no area code has been stored.
        return TextUtils.isEmpty(areaCode) ? "86" : areaCode;
    }

    public static void setPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            SpUtil.remove("SP_COMMON_PHONE_NUM");
        } else {
            SpUtil.put("SP_COMMON_PHONE_NUM", phoneNum);
        }
    }

    public static String getPhoneNum() {
        return SpUtil.getString("SP_COMMON_PHONE_NUM");
    }
}
