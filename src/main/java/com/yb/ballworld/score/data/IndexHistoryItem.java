/*
 * One odds history row that Gson fills from "ovalue"; the value can also be replaced through its
 * setter.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

public class IndexHistoryItem {
    @SerializedName("ovalue")
    private String ovalue;
    /** Back reference set on the first row only; transient so Gson never walks the cycle. */
    private transient IndexHistoryData indexHistory;

    /**
     * Parsing leaves indexHistory null, because Gson skips transient fields; it is only filled
     * here.
     */
    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }

    public String getOvalue() {
        return ovalue;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }
}
