/*
 * Two lists of lineup rows filled by Gson from keys that match the field names. Either list is
 * null when its key is missing.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

/** A football match's lineups, host and guest. */
public class MatchLineup {
    private List<FootballLineupThisMatchData> hostLineup;
    private List<FootballLineupThisMatchData> guestLineup;

    public List<FootballLineupThisMatchData> getHostLineup() {
        return hostLineup;
    }

    public List<FootballLineupThisMatchData> getGuestLineup() {
        return guestLineup;
    }
}
