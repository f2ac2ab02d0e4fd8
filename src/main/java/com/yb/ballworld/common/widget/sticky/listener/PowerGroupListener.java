package com.yb.ballworld.common.widget.sticky.listener;

import android.view.View;

/**
 * Names the group of each adapter position and builds the header view of a group.
 */
public interface PowerGroupListener {
    /** Null means the item belongs to no group and gets no header. */
    String getGroupName(int position);

    View getGroupView(int position);
}
