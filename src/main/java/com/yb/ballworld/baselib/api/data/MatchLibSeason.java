/*
 * A season's id and name, both strings parsed by Gson and read-only.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchLibSeason {
    /**
     * A String, so the id is compared and passed as text, not as a number.
     */
    @SerializedName("seasonId")
    private String seasonId;
    @SerializedName("seasonName")
    private String seasonName;

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }
}
