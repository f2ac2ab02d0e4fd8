/*
 * Wraps a list of seasons; the list is null when the JSON has no list key.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MatchLibSeasonResponse {
    @SerializedName("list")
    private List<MatchLibSeason> list;

    public List<MatchLibSeason> getList() {
        return list;
    }
}
