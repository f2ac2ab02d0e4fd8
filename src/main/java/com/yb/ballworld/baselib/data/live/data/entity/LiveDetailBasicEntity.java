/*
 * Holds the basic part of a live room answer. LiveDetailEntityV4.build reads its package-private
 * fields.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveDetailBasicEntity {
    LiveDetailEntityV4.AnchorDetailBean anchorDetail;
    String systemDesc;
    int liveType;

    public int getLiveType() {
        return liveType;
    }
}
