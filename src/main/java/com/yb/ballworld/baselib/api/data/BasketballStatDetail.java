/*
 * Basketball box score: team totals as plain ints, plus one PlayerStatsBean row per player in
 * playerStats. Gson fills both levels. A missing number parses as 0, and a missing player list
 * parses as null. Nothing here checks that team totals equal the sum of the player rows, or that a
 * made count is at most its attempted count.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BasketballStatDetail {
    /**
     * Null when the JSON has no playerStats; the getter returns this list itself, so changes made
     * through it alter the bean.
     */
    @SerializedName("playerStats")
    private List<PlayerStatsBean> playerStats;
    /**
     * Team totals start here; each one is 0 when absent, so a missing total cannot be told apart
     * from a real 0.
     */
    @SerializedName("point")
    private int point;
    @SerializedName("rebound")
    private int rebound;
    @SerializedName("assist")
    private int assist;
    @SerializedName("steal")
    private int steal;
    @SerializedName("block")
    private int block;
    @SerializedName("turnover")
    private int turnover;
    @SerializedName("foul")
    private int foul;
    /**
     * Field goals come as made and attempted counts; no percentage is stored or computed here.
     */
    @SerializedName("fieldGoalMade")
    private int fieldGoalMade;
    /**
     * May be 0. A percentage such as made / attempted then needs its own guard, since int division
     * by zero throws ArithmeticException.
     */
    @SerializedName("fieldGoalAttempted")
    private int fieldGoalAttempted;
    /**
     * Three-point and free-throw counts follow the same made and attempted pattern as field goals.
     */
    @SerializedName("threePointMade")
    private int threePointMade;
    @SerializedName("threePointAttempted")
    private int threePointAttempted;
    @SerializedName("freeThrowMade")
    private int freeThrowMade;
    @SerializedName("freeThrowAttempted")
    private int freeThrowAttempted;

    /**
     * No copy is made; a null field comes back as null.
     */
    public List<PlayerStatsBean> getPlayerStats() {
        return playerStats;
    }

    /**
     * The team points total as parsed, not recomputed from the player rows.
     */
    public int getPoint() {
        return point;
    }

    public int getRebound() {
        return rebound;
    }

    public int getAssist() {
        return assist;
    }

    public int getSteal() {
        return steal;
    }

    public int getBlock() {
        return block;
    }

    public int getTurnover() {
        return turnover;
    }

    public int getFoul() {
        return foul;
    }

    public int getFieldGoalMade() {
        return fieldGoalMade;
    }

    public int getFieldGoalAttempted() {
        return fieldGoalAttempted;
    }

    public int getThreePointMade() {
        return threePointMade;
    }

    public int getThreePointAttempted() {
        return threePointAttempted;
    }

    public int getFreeThrowMade() {
        return freeThrowMade;
    }

    public int getFreeThrowAttempted() {
        return freeThrowAttempted;
    }

    /**
     * One player's line in the box score. Unlike the outer class, it has setters, so rows can also
     * be built or corrected in code after parsing.
     */
    public static class PlayerStatsBean {
        /**
         * A String, so it can hold an empty or non-numeric value exactly as sent; it is not parsed
         * to a number.
         */
        @SerializedName("shirtNumber")
        private String shirtNumber;
        @SerializedName("name")
        private String name;
        /**
         * Parsed as an int and 0 when missing; the class does no unit conversion.
         */
        @SerializedName("playTime")
        private int playTime;
        /**
         * The player's own counts, with the same names as the team totals above and the same 0
         * default.
         */
        @SerializedName("point")
        private int point;
        @SerializedName("rebound")
        private int rebound;
        @SerializedName("assist")
        private int assist;
        @SerializedName("steal")
        private int steal;
        @SerializedName("block")
        private int block;
        @SerializedName("turnover")
        private int turnover;
        @SerializedName("foul")
        private int foul;
        /**
         * The made and attempted pairs here follow the same rule as the team pairs: nothing checks
         * that made is at most attempted.
         */
        @SerializedName("fieldGoalMade")
        private int fieldGoalMade;
        @SerializedName("fieldGoalAttempted")
        private int fieldGoalAttempted;
        @SerializedName("threePointMade")
        private int threePointMade;
        @SerializedName("threePointAttempted")
        private int threePointAttempted;
        @SerializedName("freeThrowMade")
        private int freeThrowMade;
        @SerializedName("freeThrowAttempted")
        private int freeThrowAttempted;

        public String getShirtNumber() {
            return shirtNumber;
        }

        /**
         * The only setter that accepts null, since every other field of the row is a primitive
         * int.
         */
        public void setShirtNumber(String shirtNumber) {
            this.shirtNumber = shirtNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlayTime() {
            return playTime;
        }

        /**
         * Overwrites the parsed value directly, with no range check; negative values are accepted.
         */
        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getRebound() {
            return rebound;
        }

        public void setRebound(int rebound) {
            this.rebound = rebound;
        }

        public int getAssist() {
            return assist;
        }

        public void setAssist(int assist) {
            this.assist = assist;
        }

        public int getSteal() {
            return steal;
        }

        public void setSteal(int steal) {
            this.steal = steal;
        }

        public int getBlock() {
            return block;
        }

        public void setBlock(int block) {
            this.block = block;
        }

        public int getTurnover() {
            return turnover;
        }

        public void setTurnover(int turnover) {
            this.turnover = turnover;
        }

        public int getFoul() {
            return foul;
        }

        public void setFoul(int foul) {
            this.foul = foul;
        }

        public int getFieldGoalMade() {
            return fieldGoalMade;
        }

        public void setFieldGoalMade(int fieldGoalMade) {
            this.fieldGoalMade = fieldGoalMade;
        }

        public int getFieldGoalAttempted() {
            return fieldGoalAttempted;
        }

        public void setFieldGoalAttempted(int fieldGoalAttempted) {
            this.fieldGoalAttempted = fieldGoalAttempted;
        }

        public int getThreePointMade() {
            return threePointMade;
        }

        public void setThreePointMade(int threePointMade) {
            this.threePointMade = threePointMade;
        }

        public int getThreePointAttempted() {
            return threePointAttempted;
        }

        public void setThreePointAttempted(int threePointAttempted) {
            this.threePointAttempted = threePointAttempted;
        }

        public int getFreeThrowMade() {
            return freeThrowMade;
        }

        public void setFreeThrowMade(int freeThrowMade) {
            this.freeThrowMade = freeThrowMade;
        }

        public int getFreeThrowAttempted() {
            return freeThrowAttempted;
        }

        public void setFreeThrowAttempted(int freeThrowAttempted) {
            this.freeThrowAttempted = freeThrowAttempted;
        }
    }
}
