/*
 * Wraps a list of team strings; the list is null when the key is missing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SoccerSurveyInfo {
    @SerializedName("teams")
    private List<String> teams;

    public List<String> getTeams() {
        return teams;
    }
}
