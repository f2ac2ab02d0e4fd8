/*
 * Callbacks for a press and a long press on a drag list item, each with its holder and position.
 */
package com.yb.ballworld.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnDragAdapterListener {
    void onLongPress(BaseViewHolder viewHolder, int position);

    void onPress(BaseViewHolder viewHolder, int position);
}
