/*
 * ItemTouchHelper callback that lets items be dragged and forwards each move to the adapter. The
 * adapter must implement OnItemMoveListener to reorder its data.
 */
package com.yb.ballworld.baselib.widget.drag;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drag-to-reorder for a grid whose adapter moves its items (OnItemMoveListener); no swipe. */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids allow dragging in all four directions, while any other layout allows only up and
        // down. Swipe flags are 0.
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (!(recyclerView.getAdapter() instanceof OnItemMoveListener)) {
            // Returning false tells ItemTouchHelper the move did not happen, so an adapter without
            // the interface never reorders.
            return false;
        }
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag off, a drag begins only when ItemTouchHelper.startDrag is called
        // for a holder.
        return false;
    }
}
