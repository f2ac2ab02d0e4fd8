/*
 * A career row parsed by Gson whose own itemType field tells a multi-type list adapter which row
 * layout to use.
 */
package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerCareerStat implements MultiItemEntity {
    @SerializedName("itemType")
    public int itemType;
    @SerializedName("seasonName")
    public String seasonName;
    @SerializedName("teamName")
    public String teamName;
    @SerializedName("appearances")
    public int appearances;
    @SerializedName("goals")
    public int goals;
    @SerializedName("assists")
    public int assists;

    @Override
    public int getItemType() {
        return itemType;
    }
}
