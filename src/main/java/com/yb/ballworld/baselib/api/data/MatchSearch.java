/*
 * A search hit: cnName comes from the JSON, and a highlighted copy of it is set in code.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class MatchSearch {
    @SerializedName("cnName")
    private String cnName;
    /** The name with the search key highlighted; set locally, never read from JSON. */
    private transient CharSequence tintName;

    /**
     * Stores the given sequence without copying; any span objects on it stay attached.
     */
    public void setTintName(CharSequence tintName) {
        this.tintName = tintName;
    }

    public String getCnName() {
        return cnName;
    }
}
