/*
 * Keeps two team values as Integer, so each is null when absent rather than 0.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayPeriodItemBean {
    @SerializedName("team1")
    private Integer team1;
    @SerializedName("team2")
    private Integer team2;

    public Integer getTeam1() {
        return team1;
    }

    public Integer getTeam2() {
        return team2;
    }
}
