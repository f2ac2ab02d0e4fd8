/*
 * Gson model of the match filter: either all leagues, or only the listed league ids.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchFilterConfig {
    @SerializedName("isAll")
    public boolean isAll;
    /** The leagues chosen when not all are shown. */
    @SerializedName("leagueIds")
    public java.util.List<Integer> leagueIds;
}
