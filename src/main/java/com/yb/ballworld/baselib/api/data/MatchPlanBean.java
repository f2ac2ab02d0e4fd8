/*
 * A match id and whether the user has booked it. Only the booking flag has a setter, so it can be
 * changed after parsing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchPlanBean {
    @SerializedName("matchId")
    private String matchId;
    /**
     * False when missing from the JSON.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
