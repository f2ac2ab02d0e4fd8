/*
 * A RoomMatchItem that also remembers where its section starts in the list.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

public class HotMatchDataItem extends RoomMatchItem {
    private int startIndex;

    public HotMatchDataItem(int itemType, int spanSize, Object data) {
        // A start index of -1 marks an item whose section start is not known.
        this(-1, itemType, spanSize, data);
    }

    /** startIndex: list position of the first row of this item's section. */
    public HotMatchDataItem(int startIndex, int itemType, int spanSize, Object data) {
        super(itemType, spanSize, data);
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
