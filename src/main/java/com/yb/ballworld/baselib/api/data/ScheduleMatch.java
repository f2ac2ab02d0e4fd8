package com.yb.ballworld.baselib.api.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleMatch {
    @SerializedName("asiaRateStr")
    private String asiaRateStr;
    @SerializedName("asiaRate2ndStr")
    private String asiaRate2ndStr;

    public String getAsiaRateStr() {
        return asiaRateStr;
    }

    public void setAsiaRateStr(String asiaRateStr) {
        this.asiaRateStr = asiaRateStr;
    }

    public String getAsiaRate2ndStr() {
        return asiaRate2ndStr;
    }

    public void setAsiaRate2ndStr(String asiaRate2ndStr) {
        this.asiaRate2ndStr = asiaRate2ndStr;
    }
}
