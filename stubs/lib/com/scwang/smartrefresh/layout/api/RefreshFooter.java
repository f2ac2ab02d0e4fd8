// Stand-in for SmartRefreshLayout 1.x RefreshFooter (library not served).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Returns true if the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
