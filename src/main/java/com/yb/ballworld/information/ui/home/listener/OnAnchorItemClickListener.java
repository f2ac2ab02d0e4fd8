/*
 * Callback for taps on a row's items. Implementers must handle item taps and may override the
 * empty default child tap handler.
 */
package com.yb.ballworld.information.ui.home.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Clicks on a header row's items; child clicks are optional. */
public interface OnAnchorItemClickListener<T> {
    void onItemClick(T item, int position);

    default void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
