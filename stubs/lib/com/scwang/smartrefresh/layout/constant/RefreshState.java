// Stand-in for SmartRefreshLayout 1.x RefreshState (library not served).
package com.scwang.smartrefresh.layout.constant;

/**
 * Matisse's own RefreshState has further values, such as finish, released and two-level states.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
