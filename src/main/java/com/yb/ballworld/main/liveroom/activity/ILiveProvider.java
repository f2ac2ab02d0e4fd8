/*
 * Lets a live room report whether it is broadcasting and list its recommended anchors.
 */
package com.yb.ballworld.main.liveroom.activity;

import com.yb.ballworld.baselib.data.live.data.entity.LiveDetailEntityV4;

import java.util.List;

public interface ILiveProvider {
    boolean isLiving();

    List<LiveDetailEntityV4.RecommendAnchorBean> getRecommendLive();
}
