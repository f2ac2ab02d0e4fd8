/*
 * Wraps the hot matches as one LevelComparable item with fixed item type 13 and level 3.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.common.data.bean.LevelComparable;
import java.util.List;

public class AnchorHotMatchGroup implements LevelComparable {
    private List<AnchorHotMatch> hotMatchs;
    @Override
    public int getItemType() {
        return 13;
    }

    @Override
    public int getLevel() {
        return 3;
    }


    public List<AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }

    /**
     * Stores the given list itself, so later edits to it show through getHotMatchs.
     */
    public void setHotMatchs(List<AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }
}
