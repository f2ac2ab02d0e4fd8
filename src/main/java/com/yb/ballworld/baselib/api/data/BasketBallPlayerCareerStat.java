package com.yb.ballworld.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerCareerStat implements MultiItemEntity {
    @SerializedName("itemType")
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
