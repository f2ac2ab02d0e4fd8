package com.yb.ballworld.baselib.data.live.data.anchor.data;

import java.util.List;

public class AttentionResponseData {
    public List<FollowItemData> list;
}
