package com.yb.ballworld.baselib.data.live.data.itemdata;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotMatchDataItem implements MultiItemEntity {
    private int startIndex;
    private int itemType;
    private int spanSize;
    private Object data;

    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        this(-1, itemType, spanSize, data);
    }

    /** startIndex: list position of the first row of this item's section. */
    public HotMatchDataItem(int startIndex, int itemType, int spanSize, Object data) {
        this.startIndex = startIndex;
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public Object getData() {
        return data;
    }
}
