/*
 * A plain holder without SerializedName, so Gson maps JSON keys that match the field names
 * exactly. With getters only, the fields are filled by reflection; missing ints read 0 and missing
 * strings read null.
 */
package com.yb.ballworld.baselib.api.data;

/** A player row of a football lineup: this match's line-up or the team's season figures. */
public class FootballLineupThisMatchData {
    private String playerName;
    /**
     * An int, so a missing or zero shirt number both read as 0.
     */
    private int shirtNumber;
    private String position;
    private int appearances;
    private int goals;

    public String getPlayerName() {
        return playerName;
    }

    public int getShirtNumber() {
        return shirtNumber;
    }

    public String getPosition() {
        return position;
    }

    public int getAppearances() {
        return appearances;
    }

    public int getGoals() {
        return goals;
    }
}
