/*
 * Holds a match's period data; only the current period's two team scores are kept.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayPeriodBean {
    @SerializedName("current")
    private MatchScheduleTodayPeriodItemScoreBean current;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return current;
    }
}
