/*
 * Holds an immutable match id and sport type; LiveLauncher hands both to
 * RouterIntent.startMatchDetailActivity.
 */
package com.yb.ballworld.launcher.entity;

/** Which match's detail page to open with its live view (posted on KEY_START_LIVE_MATCH_DETAILACTIVITY). */
public class MatchLiveParams {
    private final int matchId;
    private final int sportType;

    public MatchLiveParams(int matchId, int sportType) {
        this.matchId = matchId;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportType() {
        return sportType;
    }
}
