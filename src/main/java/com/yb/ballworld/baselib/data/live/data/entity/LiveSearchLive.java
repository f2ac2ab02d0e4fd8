package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveSearchLive {
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }
}
