package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchFilterConfig {
    @SerializedName("isAll")
    public boolean isAll;
}
