/*
 * Holds an anchor's id, nickname and avatar URL through setters only; there are no getters to read
 * them back.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class AnchorHot {
    private String anchorId;
    private String nickName;
    private String headImageUrl;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }
}
