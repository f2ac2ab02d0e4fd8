/*
 * Holds one match for anchor listings: sport, league, time and date, status, both teams with their
 * scores, the user's appointment flag and the anchors covering the match. AnchorHotMatch extends
 * this class, so the fields and accessors here reach that subclass as well.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

import java.util.List;

public class MatchInfo {
    private String matchId;
    /**
     * sportType is text, so compare it with MatchEnum.code only after parsing, for example "2" to
     * 2.
     */
    private String sportType;
    private String leagueName;
    private String matchTime;
    private String matchDate;
    private String status;
    private String statusCode;
    private String hostTeamName;
    private String hostTeamLogo;
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private boolean userIsAppointment;
    /**
     * last has a setter but no getter, so within this class it is write-only.
     */
    private boolean last;
    private List<AnchorInfo2> anchors;
    private String anchorId;

    public String getMatchId() {
        return matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    /**
     * matchDate, userIsAppointment and last are the only fields callers can change; everything
     * else is read-only.
     */
    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<AnchorInfo2> getAnchors() {
        return anchors;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getAnchorId() {
        return anchorId;
    }
}
