/*
 * Gson model of a match list row with its match id and full team names; MatchListItemRepository
 * stores these by matchId.
 */
package com.yb.ballworld.baselib.entity;

import com.google.gson.annotations.SerializedName;

public class MatchListItemEntity {
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("hostTeamFullName")
    private String hostTeamFullName;
    @SerializedName("guestTeamFullName")
    private String guestTeamFullName;

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }
}
