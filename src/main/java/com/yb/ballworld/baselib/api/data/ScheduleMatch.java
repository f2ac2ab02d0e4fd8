/*
 * A schedule row parsed by Gson. Team names, scores, status and time are read-only; the two rate
 * strings have setters and can be replaced after parsing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleMatch {
    /**
     * Rates are kept as strings and replaced as whole strings; nothing here parses them.
     */
    @SerializedName("asiaRateStr")
    private String asiaRateStr;
    @SerializedName("asiaRate2ndStr")
    private String asiaRate2ndStr;
    @SerializedName("round")
    private String round;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    /**
     * A missing score parses as 0, the same as a real 0, so the status value is needed to tell an
     * unplayed match.
     */
    @SerializedName("hostTeamScore")
    private int hostTeamScore;
    @SerializedName("guestTeamScore")
    private int guestTeamScore;
    /**
     * An int code passed through unchanged; the class gives no meaning to its values.
     */
    @SerializedName("status")
    private int status;
    /**
     * A long kept as parsed; the class applies no unit or time-zone conversion.
     */
    @SerializedName("matchTime")
    private long matchTime;

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }

    public String getRound() {
        return round;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getStatus() {
        return status;
    }

    public long getMatchTime() {
        return matchTime;
    }
}
