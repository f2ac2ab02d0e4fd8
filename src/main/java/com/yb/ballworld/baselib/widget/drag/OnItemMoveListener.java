/*
 * Called by ItemDragHelperCallback when an item is dragged from one position to another.
 */
package com.yb.ballworld.baselib.widget.drag;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
