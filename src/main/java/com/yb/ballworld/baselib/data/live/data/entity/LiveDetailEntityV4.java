/*
 * Merges three separately loaded parts of a live room into one object. build takes the basic
 * answer, the room answer and the recommend list, and any of them may be null. It fills in empty
 * objects, so later reads need no null checks on anchorDetail, room or the recommend list. Most
 * getters read straight through to the room's package-private fields. canPlay decides from the
 * room's status and address whether playback can start.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room's page data, put together from the basic, room and recommend answers.
 */
public class LiveDetailEntityV4 {
    /**
     * Never null after build: it is an empty bean when the basic part was missing or carried no
     * anchor.
     */
    private AnchorDetailBean anchorDetail;
    private String systemDesc;
    private LiveDetailRoomEntity room;
    private List<RecommendAnchorBean> noPlayRecommendList;

    /**
     * A null basic leaves systemDesc null. A null room gives an empty room whose fields are all
     * null and whose test flag is false, so canPlay returns false. The recommend elements are
     * copied by reference into a new list, so later changes to the caller's list do not show here.
     */
    public static LiveDetailEntityV4 build(LiveDetailBasicEntity basic, LiveDetailRoomEntity room,
                                           List<LiveDetailRecommendEntity> recommends) {
        LiveDetailEntityV4 e = new LiveDetailEntityV4();
        if (basic != null) {
            e.anchorDetail = basic.anchorDetail;
            e.systemDesc = basic.systemDesc;
        }
        if (e.anchorDetail == null) e.anchorDetail = new AnchorDetailBean();
        e.room = room != null ? room : new LiveDetailRoomEntity();
        e.noPlayRecommendList = new ArrayList<>();
        if (recommends != null) e.noPlayRecommendList.addAll(recommends);
        return e;
    }

    /** The anchor is on air and the room has a stream. */
    public boolean canPlay() {
        // Calling equals on the constant copes with a null status. Example: liveStatus "1" with
        // playAddr "" gives false, and "1" with a non-empty address gives true.
        return "1".equals(room.liveStatus) && !TextUtils.isEmpty(room.playAddr);
    }

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public List<RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }

    /**
     * Each room getter returns null for any field the room answer left out.
     */
    public String getAnchorId() {
        return room.anchorId;
    }

    public String getMatchId() {
        return room.matchId;
    }

    public String getLeagueId() {
        return room.leagueId;
    }

    public String getRoomId() {
        return room.roomId;
    }

    public String getRoomRecordId() {
        return room.roomRecordId;
    }

    public String getChatId() {
        return room.chatId;
    }

    public String getLiveTitle() {
        return room.liveTitle;
    }

    public String getRoomDesc() {
        return room.roomDesc;
    }

    public String getPlayAddr() {
        return room.playAddr;
    }

    public String getVid() {
        return room.vid;
    }

    public String getAnimUrl() {
        return room.animUrl;
    }

    public String getHasHighVideo() {
        return room.hasHighVideo;
    }

    public String getHotCount() {
        return room.hotCount;
    }

    public String getIsHide() {
        return room.isHide;
    }

    public String getShowImType() {
        return room.showImType;
    }

    public String getStb() {
        return room.stb;
    }

    /**
     * False when the room answer was missing.
     */
    public boolean isTest() {
        return room.test;
    }

    /**
     * Anchor profile taken from the basic answer; every field is text and read-only here.
     */
    public static class AnchorDetailBean {
        private String userId;
        private String nickname;
        private String headImageUrl;
        private String levelImg;
        private String roomId;
        private String fans;
        private String fansType;
        private String profile;
        private String isRobot;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getFans() {
            return fans;
        }

        public String getFansType() {
            return fansType;
        }

        public String getProfile() {
            return profile;
        }

        public String getIsRobot() {
            return isRobot;
        }
    }

    public static class RecommendAnchorBean {
    }
}
