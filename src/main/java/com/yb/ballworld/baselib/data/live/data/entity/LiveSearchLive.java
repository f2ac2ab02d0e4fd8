/*
 * Adds an anchor heat value, as text, to the inherited live room fields.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class LiveSearchLive extends MatchLiveEntity {
    private String anchorHot;

    public String getAnchorHot() {
        return anchorHot;
    }
}
