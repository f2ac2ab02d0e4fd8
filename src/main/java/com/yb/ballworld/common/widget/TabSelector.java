/*
 * setAdapter builds one weighted child per item and wires each click to select, while
 * setSelectItem goes through the same select path as a code call. select keeps currentSelected,
 * restyles the old and new tabs through the adapter and reports the change. A value of -1 means
 * nothing is selected.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of equally wide tabs built by a {@link TabAdapter}; one tab is selected at a time.
 */
public class TabSelector<T> extends LinearLayout {

    private TabAdapter<T> adapter;
    private OnItemClickListener<T> listener;
    private int currentSelected = -1;

    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(TabAdapter<T> adapter) {
        this.adapter = adapter;
        removeAllViews();
        // The old index is kept across the rebuild, then reset so the loop below starts with every
        // tab unselected.
        int selected = currentSelected;
        currentSelected = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, this);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            final int position = i;
            view.setOnClickListener(v -> select(position, true));
            addView(view, lp);
            adapter.setSelected(view, false, i);
        }
        // A new adapter keeps the selection on screen without reporting it again.
        if (selected >= 0 && selected < adapter.getCount()) {
            currentSelected = selected;
            adapter.setSelected(getChildAt(selected), true, selected);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    public void setSelectItem(int position) {
        select(position, false);
    }

    private void select(int position, boolean byClick) {
        // Out-of-range positions, including -1, and a missing adapter are ignored silently.
        if (adapter == null || position < 0 || position >= getChildCount()) {
            return;
        }
        // Re-selecting from code does nothing; only a click calls setReselected and
        // onSelectedItem. With tab 1 current, setSelectItem(1) has no effect.
        if (position == currentSelected) {
            if (byClick) {
                adapter.setReselected(getChildAt(position), true, position);
                if (listener != null) {
                    listener.onSelectedItem(adapter.getItem(position), position);
                }
            }
            return;
        }
        // Skips the deselect when nothing was selected (-1).
        if (currentSelected >= 0 && currentSelected < getChildCount()) {
            adapter.setSelected(getChildAt(currentSelected), false, currentSelected);
        }
        currentSelected = position;
        adapter.setSelected(getChildAt(position), true, position);
        // onItem fires for code selections too, so setSelectItem also notifies the listener.
        if (listener != null) {
            listener.onItem(adapter.getItem(position), position);
        }
    }

    public interface OnItemClickListener<T> {
        /** A tab became the selected one. */
        void onItem(T tab, int position);

        /** The selected tab was clicked again. */
        void onSelectedItem(T tab, int position);
    }
}
