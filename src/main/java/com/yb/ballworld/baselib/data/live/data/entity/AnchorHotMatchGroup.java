package com.yb.ballworld.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class AnchorHotMatchGroup implements MultiItemEntity {
    private List<AnchorHotMatch> hotMatchs;
    @Override
    public int getItemType() {
        return 13;
    }


    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }
}
