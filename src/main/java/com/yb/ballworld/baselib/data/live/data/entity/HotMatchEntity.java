/*
 * Holds a hot match's league, team names, time and ids, all read-only.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class HotMatchEntity {
    private String leagueName;
    private String hostTeamName;
    private String guestTeamName;
    private String matchTime;

    /**
     * matchId is an int but sportId is a string, so sportId must be parsed before both are passed
     * to RouterIntent.startMatchDetailActivity.
     */
    private int matchId;
    private String sportId;

    public int getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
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

    public String getMatchTime() {
        return matchTime;
    }
}
