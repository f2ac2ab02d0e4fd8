package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;

public class MatchIndex {
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("ovalueSlash")
    private String ovalueSlash;
    @SerializedName("ovalue0Slash")
    private String ovalue0Slash;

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
