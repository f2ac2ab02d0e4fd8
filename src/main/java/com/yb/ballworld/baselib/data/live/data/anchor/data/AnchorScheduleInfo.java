/*
 * Holds one scheduled match's date, league nickname, teams, scores, status and round, plus the
 * user's appointment flag. Every field can be set, but none has a getter.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.data;

public class AnchorScheduleInfo {
    private String openDate;
    private String matchId;
    private String tcLeagueNick;
    private String matchType;
    private String guestTeamName;
    private String guestTeamLogo;
    /**
     * Scores are strings, so they are kept exactly as given and never parsed here.
     */
    private String guestTeamScore;
    private String hostTeamName;
    private String hostTeamLogo;
    private String hostTeamScore;
    private String status;
    private String round;
    /**
     * The only boolean here; every other field, status and round included, is text.
     */
    private boolean userIsAppointment;

    /**
     * The setters return void, so unlike RegisterMoneyActivities.setShow they cannot be chained.
     * With no getters, the values can be read only by reflection, for example by a JSON
     * serializer.
     */
    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setTcLeagueNick(String tcLeagueNick) {
        this.tcLeagueNick = tcLeagueNick;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
