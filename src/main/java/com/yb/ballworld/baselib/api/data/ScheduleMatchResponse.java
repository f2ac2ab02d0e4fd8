/*
 * Wraps a list of schedule rows; the list is null when the JSON lacks matches.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ScheduleMatchResponse {
    @SerializedName("matches")
    private List<ScheduleMatch> matches;

    public List<ScheduleMatch> getMatches() {
        return matches;
    }
}
