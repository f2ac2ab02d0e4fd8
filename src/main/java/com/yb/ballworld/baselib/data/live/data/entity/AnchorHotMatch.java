package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import java.util.List;

public class AnchorHotMatch {
    private String matchId;
    private String sportType;
    private String leagueName;
    private String matchTime;
    private String status;
    private String hostTeamName;
    private String hostTeamLogo;
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamLogo;
    private String guestTeamScore;
    private boolean userIsAppointment;
    private List<AnchorInfo2> list;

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

    public String getStatus() {
        return status;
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

    public List<AnchorInfo2> getList() {
        return list;
    }
}
