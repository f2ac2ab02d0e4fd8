package com.yb.ballworld.common.widget.swiperecyclerview;

/**
 * Fills the menus of items of one view type; called once per view type.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
