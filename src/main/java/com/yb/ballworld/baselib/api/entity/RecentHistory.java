/*
 * Wraps a list of MatchTeamInfo.MatchesBean under the key matches; it is null when the key is
 * missing.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RecentHistory {
    @SerializedName("matches")
    private List<MatchTeamInfo.MatchesBean> matches;

    public List<MatchTeamInfo.MatchesBean> getMatches() {
        return matches;
    }
}
