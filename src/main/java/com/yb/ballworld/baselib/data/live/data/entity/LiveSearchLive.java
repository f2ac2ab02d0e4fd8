package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveSearchLive {
    private String nickName;
    private String title;
    private String roomImg;
    private String anchorHot;

    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomImg() {
        return roomImg;
    }

    public String getAnchorHot() {
        return anchorHot;
    }
}
