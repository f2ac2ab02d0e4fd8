/*
 * Read-only holder of a third-party sign-in result: access token, open id, avatar url and
 * nickname.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth;

/** What a third-party sign-in platform hands back. */
public class AuthInfo {
    private String accessToken;
    private String openId;
    private String avatarUrl;
    private String nickName;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
