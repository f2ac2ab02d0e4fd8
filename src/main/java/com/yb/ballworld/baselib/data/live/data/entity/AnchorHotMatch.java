/*
 * getList reads this class's own field, while the inherited getAnchors reads MatchInfo's separate
 * anchors field, so the two lists can differ.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import java.util.List;

/** A hot match of the anchor home: the match fields of MatchInfo with its anchors under "list". */
public class AnchorHotMatch extends MatchInfo {
    private List<AnchorInfo2> list;

    public List<AnchorInfo2> getList() {
        return list;
    }
}
