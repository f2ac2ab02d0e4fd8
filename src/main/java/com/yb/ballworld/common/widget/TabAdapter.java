/*
 * Holds the tab items and leaves view creation and styling to subclasses, which TabSelector calls
 * as it builds and selects tabs.
 */
package com.yb.ballworld.common.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tab views of a {@link TabSelector} and restyles them on (re)selection.
 */
public abstract class TabAdapter<T> {

    private final List<T> data = new ArrayList<>();

    public void setData(List<T> list) {
        // The items are copied into this adapter's own list. setData alone does not rebuild the
        // tabs, since TabSelector reads the count only in setAdapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void setSelected(View convertView, boolean isSelected, int position);

    /**
     * Called when the already selected tab is clicked again.
     */
    public void setReselected(View convertView, boolean isSelected, int position) {
    }
}
