/*
 * Groups a list of MatchInfo under one start time string; both values can be read and replaced.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

import java.util.List;

public class MatchInfoGroup {
    private String startTime;
    private List<MatchInfo> matchInfos;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<MatchInfo> getMatchInfos() {
        return matchInfos;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getMatchInfos.
     */
    public void setMatchInfos(List<MatchInfo> matchInfos) {
        this.matchInfos = matchInfos;
    }
}
