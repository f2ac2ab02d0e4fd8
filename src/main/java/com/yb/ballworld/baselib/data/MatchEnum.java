/*
 * Pairs each sport with its numeric code and a display label. No lookup by code is defined, so
 * mapping a number back means iterating values().
 */
package com.yb.ballworld.baselib.data;

/**
 * Sport codes as the server sends them in sportType / sportId.
 */
public enum MatchEnum {
    FOOTBALL(1, "足球"),
    BASKETBALL(2, "篮球"),
    BASE_BALL(3, "棒球"),
    TENNIS_BALL(5, "网球"),
    LOL(10, "英雄联盟"),
    DOTA(11, "DOTA2"),
    CS(12, "CS:GO"),
    KOG(13, "王者荣耀"),
    SEARCH(-1, "搜索");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
