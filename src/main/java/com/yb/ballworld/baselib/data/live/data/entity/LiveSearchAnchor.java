/*
 * Holds one anchor from a search result. Only fans and isAttention have setters, so these two can
 * change after loading while the other fields stay as received.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveSearchAnchor {
    private String nickName;
    private String headImageUrl;

    private String anchorId;
    private String userId;
    private String fans;
    /**
     * The follow and live flags are stored as text, not boolean, as is the fan count.
     */
    private String isAttention;
    private String isLive;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
}
