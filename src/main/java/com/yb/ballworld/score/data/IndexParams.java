/*
 * Carries a match's odds page settings between screens; because it is Serializable, it can travel
 * in a Bundle or Intent extra.
 */
package com.yb.ballworld.score.data;

import java.io.Serializable;

public class IndexParams implements Serializable {
    /**
     * matchId is a string, so callers convert numeric ids first, as MatchLiveActivity does with
     * String.valueOf.
     */
    private String matchId;
    private int matchType;
    private long matchTime;
    /**
     * Fields never set keep Java defaults: half is false, indexType is 0 and the strings are null.
     */
    private boolean half;
    private String hostName;
    private String guestName;
    private int indexType;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public boolean isHalf() {
        return half;
    }

    public void setHalf(boolean half) {
        this.half = half;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }
}
