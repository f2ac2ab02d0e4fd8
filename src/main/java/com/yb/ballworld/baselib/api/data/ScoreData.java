/*
 * One standings row parsed by Gson and read-only. Every number is 0 when missing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class ScoreData {
    @SerializedName("rank")
    private int rank;
    @SerializedName("teamName")
    private String teamName;
    /**
     * Nothing checks that win + draw + lose equals matchCount; a row of 10, 5, 3, 1 is accepted.
     */
    @SerializedName("matchCount")
    private int matchCount;
    @SerializedName("win")
    private int win;
    @SerializedName("draw")
    private int draw;
    @SerializedName("lose")
    private int lose;
    /**
     * The server's value, not computed here from win, draw and lose.
     */
    @SerializedName("points")
    private int points;

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLose() {
        return lose;
    }

    public int getPoints() {
        return points;
    }
}
