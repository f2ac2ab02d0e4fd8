/*
 * An event row with public fields filled by Gson; the ints default to 0 and the strings to null
 * when missing.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchPhraseEventBean {
    @SerializedName("eventId")
    public long eventId;
    @SerializedName("occurTime")
    public int occurTime;
    @SerializedName("content")
    public String content;
    @SerializedName("statusName")
    public String statusName;
    @SerializedName("team")
    public int team;
    /**
     * Both sides' score in one string, unlike the separate host and guest fields of the phrase
     * bean.
     */
    @SerializedName("scores")
    public String scores;
    @SerializedName("overTime")
    public int overTime;
    @SerializedName("goalType")
    public int goalType;
    @SerializedName("typeId")
    public int typeId;
}
