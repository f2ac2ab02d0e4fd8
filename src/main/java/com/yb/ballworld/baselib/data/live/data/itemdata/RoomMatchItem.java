/*
 * Wraps one row for a multi-type list: getItemType chooses the row's kind, spanSize is returned
 * for the grid, and data carries the payload.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomMatchItem implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private Object data;

    public RoomMatchItem(int itemType, int spanSize, Object data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    /**
     * The payload is untyped, so callers cast it according to itemType.
     */
    public Object getData() {
        return data;
    }
}
