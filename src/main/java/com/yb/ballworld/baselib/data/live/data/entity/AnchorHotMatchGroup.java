package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

public class AnchorHotMatchGroup {
    private List<AnchorHotMatch> hotMatchs;

    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }
}
