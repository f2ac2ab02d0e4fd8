/*
 * Holds the room part of a live room answer. LiveDetailEntityV4 reads these package-private fields
 * directly, and its canPlay needs liveStatus "1" and a non-empty playAddr.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveDetailRoomEntity {
    String anchorId;
    String matchId;
    String leagueId;
    String roomId;
    String roomRecordId;
    String chatId;
    String liveTitle;
    String roomDesc;
    String liveStatus;
    String playAddr;
    String vid;
    String animUrl;
    String hasHighVideo;
    String hotCount;
    String isHide;
    String showImType;
    String stb;
    boolean test;
}
