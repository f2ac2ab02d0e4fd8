/*
 * An immutable carrier for sport type, league id and season id, plus a tab index. Being
 * Serializable, it travels whole through the intent extra that ActivityLauncher sets.
 */
package com.yb.ballworld.base.utils.launcher.entity;

import java.io.Serializable;

/**
 * What the league detail screen opens on, passed as its "params" extra.
 */
public class MatchLibDetailParams implements Serializable {
    private final int sportType;
    private final String leagueId;
    private final String seasonId;
    private int tabIndex;

    public MatchLibDetailParams(int sportType, String leagueId, String seasonId) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
