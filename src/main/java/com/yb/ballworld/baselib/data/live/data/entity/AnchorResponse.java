package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.anchor.AnchorInfo;
import java.util.List;

public class AnchorResponse {
    public List<AnchorInfo> list;
}
