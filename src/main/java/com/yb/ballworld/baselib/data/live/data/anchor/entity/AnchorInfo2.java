/*
 * Holds an anchor's id and a hot value, both strings and both read-only.
 */
package com.yb.ballworld.baselib.data.live.data.anchor.entity;

public class AnchorInfo2 {
    private String anchorId;
    private String anchorHot;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorHot() {
        return anchorHot;
    }
}
