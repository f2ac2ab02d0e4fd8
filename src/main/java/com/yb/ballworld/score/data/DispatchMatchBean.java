/*
 * Read-only holder that Gson fills from the "matchId" and "matchStatus" keys, exposing both
 * through getters.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

public class DispatchMatchBean {
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("matchStatus")
    private int matchStatus;

    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }
}
