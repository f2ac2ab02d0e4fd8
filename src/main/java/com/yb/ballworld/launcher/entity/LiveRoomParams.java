package com.yb.ballworld.launcher.entity;

import java.io.Serializable;

public class LiveRoomParams implements Serializable {
    private String anchorId;
    private String anchorUserId;
    private String anchorName;
    private String anchorHeadUrl;
    private String anchorLevelUrl;
    private String matchId;
    private String roomId;
    private String roomRecordId;
    private String stb;
    private int screenWidth;
    private int liveUUID;
    private int videoHeight;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public String getStb() {
        return stb;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
