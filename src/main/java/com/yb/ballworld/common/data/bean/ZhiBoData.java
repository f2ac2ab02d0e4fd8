/*
 * Holds one live-room entry as parsed by Gson from JSON, with several fields accepting a second
 * key name so that two payload shapes fill the same object.
 */
package com.yb.ballworld.common.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A field with an alternate name takes either JSON key; for example title is filled from "title"
 * or "liveTitle". If both keys appear, Gson keeps the one it reads last.
 */
public class ZhiBoData {
    /**
     * 头像
     */
    @SerializedName(value = "headImageUrl",alternate = "liveHeadImage")
    public String headImageUrl;
    /**
     * 主播id
     */
    @SerializedName("anchorId")
    public String anchorId;
    /**
     * 主播昵称
     */
    @SerializedName(value = "nickName",alternate = "nickname")
    public String nickName;
    /**
     * 主播标题
     */
    @SerializedName(value = "title",alternate = "liveTitle")
    public String title;
    /**
     * 是否隐藏该直播间
     */
    @SerializedName("isHide")
    public String isHide;

    /**
     * 直播间标签
     */
    @SerializedName("mark")
    public String mark;

    /**
     * 是否是机器人
     */
    @SerializedName("isRobot")
    public String isRobot;

    /**
     * 是否有信封
     */
    @SerializedName("isEnvelope")
    public String isEnvelope;

    /**
     * 是否正在竞猜
     */
    @SerializedName("isGuessing")
    public String isGuessing;

    /**
     * 直播间类别
     */
    @SerializedName("liveType")
    public int liveType;

    /**
     * 主播热度
     */
    @SerializedName("anchorHot")
    public String anchorHot;

    /**
     * 直播间封面
     */
    @SerializedName("roomImg")
    public String roomImg;
    /**
     * 是否绿播
     */
    @SerializedName("isGreenLive")
    public int isGreenLive;
    /**
     * leagueId has no alternate key, so only the exact "leagueId" key fills it.
     */
    @SerializedName("leagueId")
    public String leagueId;


    /**
     * The explicit no-argument constructor gives Gson a normal way to create an instance before it
     * sets the fields.
     */
    public ZhiBoData() {
    }
}
