package com.yb.ballworld.common.widget.swiperecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons shown on one side of a swiped item.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }

    int getWidth() {
        int w = 0;
        for (SwipeMenuItem item : items) {
            w += item.getWidth();
        }
        return w;
    }
}
