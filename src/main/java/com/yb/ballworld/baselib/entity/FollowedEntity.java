/*
 * Holds a followed match: match and sport ids, plus the owner as a user id or a device id.
 */
package com.yb.ballworld.baselib.entity;

import com.google.gson.annotations.SerializedName;

public class FollowedEntity {
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportId")
    public int sportId;
    @SerializedName("uid")
    public String uid;
    @SerializedName("deviceId")
    public String deviceId;
}
