/*
 * Wraps a schedule item as a row of a multi-type adapter: itemType picks the row layout and
 * dataType records the list section, both fixed at construction.
 */
package com.yb.ballworld.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;

public class MatchScheduleScoreBean implements MultiItemEntity {
    public MatchScheduleListItemBean match;
    private final int itemType;
    /** 1: in progress, 2: not started. */
    private final int dataType;

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int itemType, int dataType) {
        this.match = match;
        this.itemType = itemType;
        this.dataType = dataType;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * The multi-item adapter reads this value to choose the layout registered for the type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
