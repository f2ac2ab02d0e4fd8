/*
 * Wraps one search schedule item; getMatchTime returns its matchTime, or 0 when no match is set.
 */
package com.yb.ballworld.score.data;

import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;

public class HotMatchScoreBean {
    public SearchScheduleListItemBean match;

    public HotMatchScoreBean(SearchScheduleListItemBean match) {
        this.match = match;
    }

    public long getMatchTime() {
        return match == null ? 0 : match.matchTime;
    }
}
