/*
 * Holds three anchor lists: hot anchors, match lives and a rookie list. AnchorSubBannerGroup wraps
 * one instance of this class.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.anchor.AnchorInfo;
import java.util.List;

public class Anchor {
    private List<AnchorHot> hotAnchorList;
    private List<AnchorInfo> matchLiveList;
    /**
     * rookieMatch has a setter only; no getter reads it back.
     */
    private List<AnchorInfo> rookieMatch;

    public List<AnchorHot> getHotAnchorList() {
        return hotAnchorList;
    }

    /**
     * The setters keep the given list itself, not a copy.
     */
    public void setHotAnchorList(List<AnchorHot> hotAnchorList) {
        this.hotAnchorList = hotAnchorList;
    }

    public List<AnchorInfo> getMatchLiveList() {
        return matchLiveList;
    }

    public void setMatchLiveList(List<AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }

    public void setRookieMatch(List<AnchorInfo> rookieMatch) {
        this.rookieMatch = rookieMatch;
    }
}
