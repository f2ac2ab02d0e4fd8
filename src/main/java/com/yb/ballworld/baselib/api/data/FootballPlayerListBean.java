package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class FootballPlayerListBean {
    @SerializedName("coachName")
    public String coachName;
    @SerializedName("coachPic")
    public String coachPic;
}
