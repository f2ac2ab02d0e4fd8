package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A league's table. */
public class LeaguePointGroup {
    @SerializedName("points")
    private List<Point> points;

    public List<Point> getPoints() {
        return points;
    }

    public static class Point {
        @SerializedName("rank")
        private int rank;
        @SerializedName("teamName")
        private String teamName;
        @SerializedName("win")
        private int win;
        @SerializedName("draw")
        private int draw;
        @SerializedName("lose")
        private int lose;
        @SerializedName("points")
        private int points;

        public int getRank() {
            return rank;
        }

        public String getTeamName() {
            return teamName;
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
}
