package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchPhraseBean {
    @SerializedName("id")
    private int id;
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
    @SerializedName("hostScore")
    private String hostScore;
    @SerializedName("guestScore")
    private String guestScore;
    @SerializedName("overTime")
    private int overTime;
    @SerializedName("goalType")
    private String goalType;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("period")
    private int period;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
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

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
