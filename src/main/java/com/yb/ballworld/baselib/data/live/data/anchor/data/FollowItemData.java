/*
 * Holds one followed entry: ids, nickname, avatar URL, fan count, live status and a follow flag.
 * Only the flag and the fan count can be changed.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

public class FollowItemData {
    private String anchorId;
    private String userId;
    private String nickname;
    private String headImgUrl;
    /**
     * A string, so changing the count means parsing it and formatting it again.
     */
    private String fansCount;
    private String liveStatus;
    private boolean isAttention;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    /**
     * The getter repeats the is prefix, giving isIsAttention, and callers must use that exact
     * name.
     */
    public boolean isIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }
}
