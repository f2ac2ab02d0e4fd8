/*
 * Groups one search's results by kind: news, anchors, live rooms, matches and teams. Each list is
 * returned as received and may be null when absent, and only the news list can be replaced.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;

import java.util.List;

public class LiveSearch {
    /**
     * The wildcard element type means callers must cast each news item themselves.
     */
    private List<?> newsList;
    private List<LiveSearchAnchor> anchorList;
    private List<LiveSearchLive> liveList;
    private List<MatchInfo> matchList;
    private List<Teams> teamList;

    public List<?> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<?> newsList) {
        this.newsList = newsList;
    }

    public List<LiveSearchAnchor> getAnchorList() {
        return anchorList;
    }

    public List<LiveSearchLive> getLiveList() {
        return liveList;
    }

    public List<MatchInfo> getMatchList() {
        return matchList;
    }

    public List<Teams> getTeamList() {
        return teamList;
    }
}
