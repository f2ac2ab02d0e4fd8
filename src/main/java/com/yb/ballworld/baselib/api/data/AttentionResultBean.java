/*
 * Holds a count and a maximum parsed by Gson; each is 0 when missing from the JSON.
 */
package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class AttentionResultBean {
    @SerializedName("num")
    private int num;
    @SerializedName("maxNum")
    private int maxNum;

    public int getNum() {
        return num;
    }

    public int getMaxNum() {
        return maxNum;
    }
}
