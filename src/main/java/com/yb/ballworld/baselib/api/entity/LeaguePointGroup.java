/*
 * Carries the ScoreData rows of a league table under the Gson key points; the list is null when
 * the key is absent.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.api.data.ScoreData;

import java.util.List;

/** A league's table. */
public class LeaguePointGroup {
    @SerializedName("points")
    private List<ScoreData> points;

    public List<ScoreData> getPoints() {
        return points;
    }
}
