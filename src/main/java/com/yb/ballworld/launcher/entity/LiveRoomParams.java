/*
 * Describes one live room and its anchor. It is put into the room fragments' arguments with
 * putSerializable, so every field must stay serializable. The fragments shown read chatId,
 * randomUserId, liveUUID, matchId and anchorName.
 */
package com.yb.ballworld.launcher.entity;

import java.io.Serializable;

public class LiveRoomParams implements Serializable {
    private String anchorId;
    private String anchorUserId;
    /**
     * Shown in the offline notice; a null name shows as empty.
     */
    private String anchorName;
    private String anchorHeadUrl;
    private String anchorLevelUrl;
    /**
     * Passed on as the matchId argument of the match data fragment.
     */
    private String matchId;
    private String roomId;
    private String roomRecordId;
    private String stb;
    /**
     * The IM chat room to join; an empty value means the chat fragment never connects.
     */
    private String chatId;
    private String title;
    private String roomNotice;
    private String showImType;
    private boolean test;
    private int screenWidth;
    /**
     * A per-room key. It names the IM client, is appended to the danmu and live-status event
     * names, and looks up the room's provider in BaseLiveActivity.providerMap, so rooms with
     * different values never hear each other's events.
     */
    private int liveUUID;
    private int videoHeight;
    /**
     * The IM user id used when nobody is signed in.
     */
    private String randomUserId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorHeadUrl() {
        return anchorHeadUrl;
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getAnchorLevelUrl() {
        return anchorLevelUrl;
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(String randomUserId) {
        this.randomUserId = randomUserId;
    }

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
