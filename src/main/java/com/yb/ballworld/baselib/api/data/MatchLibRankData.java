/*
 * Holds only three nested classes, none of which has fields or methods.
 */
package com.yb.ballworld.baselib.api.data;

public class MatchLibRankData {

    public static class Extend {
    }

    public static class PlayerRank {
    }

    public static class FifaRank {
    }
}
