/*
 * Keeps two team scores as int, so a missing score reads as 0, unlike the Integer variant.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleTodayPeriodItemScoreBean {
    @SerializedName("team1")
    private int team1;
    @SerializedName("team2")
    private int team2;

    public int getTeam1() {
        return team1;
    }

    public int getTeam2() {
        return team2;
    }
}
