/*
 * A match event row that Gson or code can fill through setters. Only occurTime and period have
 * getters here, so the other fields can be read only by reflection, for example when Gson
 * serializes the object.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchPhraseBean {
    /**
     * The int fields default to 0 when missing, which cannot be told apart from a real 0.
     */
    @SerializedName("id")
    private int id;
    /**
     * Kept as text next to the numeric occurTime; nothing keeps the two consistent.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("occurTime")
    private int occurTime;
    @SerializedName("cnText")
    private String cnText;
    @SerializedName("section")
    private String section;
    @SerializedName("team")
    private int team;
    /**
     * The scores are strings, so a value is stored as sent, with no numeric check.
     */
    @SerializedName("hostScore")
    private String hostScore;
    @SerializedName("guestScore")
    private String guestScore;
    @SerializedName("overTime")
    private int overTime;
    /**
     * Both goalType and typeId are strings here, while the event bean stores them as ints.
     */
    @SerializedName("goalType")
    private String goalType;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("period")
    private int period;

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Stores the value with no range check.
     */
    public void setPeriod(int period) {
        this.period = period;
    }
}
