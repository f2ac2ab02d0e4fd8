/*
 * Gson fills two Goals objects; either one is null if its key is missing, and its ints are 0 when
 * absent.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

/** Goals scored and conceded by each team of a match over its recent matches. */
public class BaseGoalInfo {
    @SerializedName("host")
    private Goals host;
    @SerializedName("guest")
    private Goals guest;

    public Goals getHost() {
        return host;
    }

    public Goals getGuest() {
        return guest;
    }

    public static class Goals {
        /**
         * Per-match averages are not stored. Dividing goals by a matchCount of 0 in int arithmetic
         * throws ArithmeticException, so such a division needs a guard.
         */
        @SerializedName("matchCount")
        private int matchCount;
        @SerializedName("goals")
        private int goals;
        /**
         * Goals conceded, counted over the same matchCount as goals.
         */
        @SerializedName("lost")
        private int lost;

        public int getMatchCount() {
            return matchCount;
        }

        public int getGoals() {
            return goals;
        }

        public int getLost() {
            return lost;
        }
    }
}
