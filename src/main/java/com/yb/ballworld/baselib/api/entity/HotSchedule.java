/*
 * Holds one schedule entry whose Gson keys match its fields. The no-argument constructor leaves
 * every field at its default, while the five-argument one builds a full entry in code.
 */
package com.yb.ballworld.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

public class HotSchedule {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Sport code as an int; it lines up with MatchEnum.code, for example 2 for BASKETBALL.
     */
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("defaultFlag")
    private int defaultFlag;
    @SerializedName("unEditableFlag")
    private int unEditableFlag;

    public HotSchedule() {
    }

    /**
     * Sets every field at once. id has no setter, so this constructor or deserialization is the
     * only way to give it a value.
     */
    public HotSchedule(String id, String name, int sportId, int defaultFlag, int unEditableFlag) {
        this.id = id;
        this.name = name;
        this.sportId = sportId;
        this.defaultFlag = defaultFlag;
        this.unEditableFlag = unEditableFlag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getUnEditableFlag() {
        return unEditableFlag;
    }

    public void setUnEditableFlag(int unEditableFlag) {
        this.unEditableFlag = unEditableFlag;
    }
}
