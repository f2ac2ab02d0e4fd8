/*
 * Wraps an Anchor as one LevelComparable item with item type 12 and level 2.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.common.data.bean.LevelComparable;

/** The live home's sub-banner block (hot anchors and match lives from the banner request). */
public class AnchorSubBannerGroup implements LevelComparable {
    /**
     * Final and set once by the constructor; it stays null if null is passed.
     */
    private final Anchor anchor;

    public AnchorSubBannerGroup(Anchor anchor) {
        this.anchor = anchor;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    public int getLevel() {
        return 2;
    }
}
