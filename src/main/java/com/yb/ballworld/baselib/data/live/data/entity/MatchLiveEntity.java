/*
 * Holds one live room in a match list: anchor nickname, room title, room image and anchor id.
 * LiveSearchLive extends it.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class MatchLiveEntity {
    private String nickName;
    private String title;
    private String roomImg;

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
}
