package com.yb.ballworld.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;

/**
 * Group headers for a vertical list: each group's first item gets a header view above it, and the
 * header of the group at the top sticks there until the next group pushes it away.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    private int groupHeight = 120;
    private boolean cacheEnable = true;
    private final SparseArray<View> cache = new SparseArray<>();
    private final SparseArray<String> cacheNames = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    private String groupName(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(groupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || groupName(position) == null) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // The top header sticks, and rises with the last item of its group.
                bottom = Math.max(groupHeight + parent.getPaddingTop(), child.getTop());
                String next = position + 1 < itemCount ? groupName(position + 1) : null;
                if (next != null && !next.equals(groupName(position)) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            drawHeader(c, headerView(position), left, right, bottom);
        }
    }

    private View headerView(int position) {
        // The view built for a group's first item stands for the whole group.
        int first = position;
        String name = groupName(position);
        while (first > 0 && name.equals(groupName(first - 1))) {
            first--;
        }
        View view = cacheEnable && name.equals(cacheNames.get(first)) ? cache.get(first) : null;
        if (view == null) {
            view = listener.getGroupView(first);
            if (cacheEnable && view != null) {
                cache.put(first, view);
                cacheNames.put(first, name);
            }
        }
        return view;
    }

    private void drawHeader(Canvas c, View view, int left, int right, int bottom) {
        if (view == null) {
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, right - left, groupHeight);
        int save = c.save();
        c.translate(left, bottom - groupHeight);
        view.draw(c);
        c.restoreToCount(save);
    }

    public static class Builder {

        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
