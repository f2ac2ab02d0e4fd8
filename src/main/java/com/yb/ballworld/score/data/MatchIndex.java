/*
 * One odds company's entry for a match, read by Gson: the company name, the half flag, a type id
 * and two slash values.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

public class MatchIndex {
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("half")
    private boolean half;
    @SerializedName("typeId")
    private String typeId;
    /**
     * Only the two slash strings have setters, so they can be replaced after parsing while the
     * other fields stay as parsed.
     */
    @SerializedName("ovalueSlash")
    private String ovalueSlash;
    @SerializedName("ovalue0Slash")
    private String ovalue0Slash;

    public String getBookName() {
        return bookName;
    }

    /** True for the odds of the first half, false for the whole match. */
    public boolean isHalf() {
        return half;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getOvalueSlash() {
        return ovalueSlash;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public String getOvalue0Slash() {
        return ovalue0Slash;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }
}
