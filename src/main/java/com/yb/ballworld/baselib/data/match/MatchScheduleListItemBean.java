/*
 * Gson model of one scheduled match: ids, sport, league, team names, start time, status, scores
 * and the current period. Some fields are public and read directly, while others go through
 * getters. Only status can be changed after loading.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchScheduleListItemBean {
    /**
     * matchId is public and also has a getter, and both read the same field.
     */
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("sportType")
    public int sportType;
    @SerializedName("leagueId")
    private int leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("status")
    private int status;
    /**
     * Both scores are int fields, so a missing score reads as 0.
     */
    @SerializedName("hostTeamScore")
    public int hostTeamScore;
    @SerializedName("guestTeamScore")
    public int guestTeamScore;
    @SerializedName("period")
    public MatchScheduleTodayPeriodBean period;

    public int getMatchId() {
        return matchId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
