/*
 * League profile fields parsed by Gson. Every value except followFlag is read-only, so the follow
 * state is the only thing that can change after parsing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class LeagueInfo {
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("enName")
    private String enName;
    @SerializedName("logoUrl")
    private String logoUrl;
    /**
     * Counts and values come as strings, so an empty or non-numeric value is kept as sent and
     * never parsed here.
     */
    @SerializedName("teamNum")
    private String teamNum;
    @SerializedName("playerNum")
    private String playerNum;
    @SerializedName("playerValue")
    private String playerValue;
    @SerializedName("foreignNum")
    private String foreignNum;
    /**
     * Kept as raw text; this class does not parse it into a colour.
     */
    @SerializedName("leagueColor")
    private String leagueColor;
    /**
     * An int flag, 0 when missing; setFollowFlag overwrites it with any value, without checks.
     */
    @SerializedName("followFlag")
    private int followFlag;

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public String getPlayerValue() {
        return playerValue;
    }

    public String getForeignNum() {
        return foreignNum;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }
}
