/*
 * Holds one anchor's display data in two sets of fields, some public and some behind getters and
 * setters. getItemType always returns 0 and getLevel always returns 4. These fixed values are what
 * LevelComparable callers use to place this item among other item types. No field is validated.
 */
package com.yb.ballworld.anchor;

import com.yb.ballworld.common.data.bean.LevelComparable;

public class AnchorInfo implements LevelComparable {
    public String nickname;
    public String liveHeadImage;
    public String liveImage;
    public String liveTitle;
    private String anchorId;
    private String anchorHot;
    private String headImageUrl;
    private String nickName;
    private String roomImg;
    private String title;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A hot-anchor row of the live home list, after the banner, sub-banner and hot-match blocks. */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 4;
    }
}
