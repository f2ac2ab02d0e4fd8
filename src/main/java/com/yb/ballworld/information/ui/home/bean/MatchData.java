/*
 * Read-only record of one match: its ids, league, start time, status code and status text, the
 * name, logo and score of the host and guest teams, and hasLive and lmtMode as plain ints. Every
 * field has only a getter, so values arrive by reflection such as JSON parsing; an absent number
 * reads as 0 and an absent text as null.
 */
package com.yb.ballworld.information.ui.home.bean;

public class MatchData {
    private int matchId;
    private int sportId;
    private String leagueName;
    private long matchTime;
    private int matchStatus;
    private String matchStatusDesc;
    private String hostTeamName;
    private String hostTeamLogo;
    private int hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private int guestTeamScore;
    private int hasLive;
    private int lmtMode;

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHasLive() {
        return hasLive;
    }

    public int getLmtMode() {
        return lmtMode;
    }
}
