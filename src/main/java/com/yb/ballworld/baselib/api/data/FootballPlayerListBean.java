/*
 * A team's coach name and picture plus its player rows, all parsed by Gson; each field is null
 * when missing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootballPlayerListBean {
    @SerializedName("coachName")
    public String coachName;
    @SerializedName("coachPic")
    public String coachPic;
    /** The team's players with their figures of this season. */
    @SerializedName("playerList")
    public List<FootballLineupThisMatchData> playerList;
}
