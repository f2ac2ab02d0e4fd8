/*
 * Configured through chained setters; then show, or setTableDatas which calls it, clears the
 * container and rebuilds every view from datas. Column widths are worked out first from measured
 * text. Each row then becomes a horizontal LinearLayout of TextViews, with cell 0 split into a
 * separate row when the first column is locked. The parts go into sections, each a fixed part
 * beside a tagged HorizontalScrollView, and every such scroller under the container follows the
 * others' horizontal offset. Setters change nothing on screen until show runs again.
 */
package com.yb.ballworld.common.widget.locktableview3;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yb.ballworld.common.widget.locktableview2.TableCell;

import java.util.ArrayList;

/**
 * Table built into a container: the first row is the header, the first column can stay fixed
 * while the other columns scroll sideways, and with a locked first row the body scrolls under
 * the header. Colours are colour resource ids; sizes are pixels, the text size sp.
 */
public class LockTableView {

    private final Context context;
    private final ViewGroup container;
    private ArrayList<ArrayList<TableCell>> datas;
    private boolean lockFirstColumn;
    private boolean lockFirstRow;
    private int maxColumnWidth = Integer.MAX_VALUE;
    private int minColumnWidth;
    private int minRowHeight;
    private int maxRowHeight = Integer.MAX_VALUE;
    /**
     * Per-column widths in pixels that skip measuring and bypass the min/max limits entirely.
     */
    private final SparseIntArray fixedWidths = new SparseIntArray();
    private int textSize = 14;
    private int headTextColor = android.R.color.black;
    private int contentTextColor = android.R.color.black;
    private int firstRowBackground = android.R.color.transparent;
    private int cellPadding;
    /**
     * Shown for missing cells and for cells whose text ends up empty.
     */
    private String nullableString = "";
    private int itemSelector = android.R.color.transparent;

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<TableCell>> datas) {
        this.context = context;
        this.container = container;
        this.datas = datas;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        lockFirstColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFirstRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int width) {
        maxColumnWidth = width;
        return this;
    }

    public LockTableView setMinColumnWidth(int width) {
        minColumnWidth = width;
        return this;
    }

    public LockTableView setMinRowHeight(int height) {
        minRowHeight = height;
        return this;
    }

    public LockTableView setMaxRowHeight(int height) {
        maxRowHeight = height;
        return this;
    }

    public LockTableView setColumnWidth(int column, int width) {
        fixedWidths.put(column, width);
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        textSize = sp;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        headTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        contentTextColor = colorRes;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        firstRowBackground = colorRes;
        return this;
    }

    public LockTableView setCellPadding(int padding) {
        cellPadding = padding;
        return this;
    }

    public LockTableView setNullableString(String text) {
        nullableString = text == null ? "" : text;
        return this;
    }

    public LockTableView setOnItemSeletor(int colorRes) {
        itemSelector = colorRes;
        return this;
    }

    public void setTableDatas(ArrayList<ArrayList<TableCell>> datas) {
        this.datas = datas;
        show();
    }

    public void show() {
        container.removeAllViews();
        // Null or empty data leaves the container empty, since its views were already removed
        // above.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int[] widths = columnWidths();
        // The smaller of the two limits is used as one height for every row; with the defaults
        // that is 0, which newCell turns into WRAP_CONTENT.
        int rowHeight = maxRowHeight >= minRowHeight ? minRowHeight : maxRowHeight;
        LinearLayout fixedColumn = new LinearLayout(context);
        fixedColumn.setOrientation(LinearLayout.VERTICAL);
        LinearLayout scrollRows = new LinearLayout(context);
        scrollRows.setOrientation(LinearLayout.VERTICAL);
        LinearLayout headFixed = null, headScroll = null;
        for (int r = 0; r < datas.size(); r++) {
            boolean head = r == 0;
            LinearLayout row = newRow(head, rowHeight);
            LinearLayout fixedCell = lockFirstColumn ? newRow(head, rowHeight) : null;
            ArrayList<TableCell> cells = datas.get(r);
            // Every row gets widths.length cells, so short or null rows are padded with
            // nullableString cells and the columns stay aligned.
            for (int c = 0; c < widths.length; c++) {
                TableCell cell = cells != null && c < cells.size() ? cells.get(c) : null;
                // With the first column locked, cell 0 goes into its own one-cell row of the same
                // height and width, so it lines up with the scrolling part.
                TextView tv = newCell(cellText(cell), head, widths[c], rowHeight);
                (c == 0 && fixedCell != null ? fixedCell : row).addView(tv);
            }
            // A locked header row is held back from the body and placed above the vertical
            // ScrollView, so it stays in view while the body scrolls.
            if (head && lockFirstRow) {
                headFixed = fixedCell;
                headScroll = row;
                continue;
            }
            if (fixedCell != null) {
                fixedColumn.addView(fixedCell);
            }
            scrollRows.addView(row);
        }
        // Without a locked first column, fixedColumn stays empty and is left out, so the whole row
        // scrolls sideways.
        LinearLayout fixed = lockFirstColumn ? fixedColumn : null;
        if (lockFirstRow) {
            container.addView(section(headFixed, headScroll));
            // Only the body is inside the vertical ScrollView; the head and body sections each
            // have their own HorizontalScrollView, kept together by syncScroll.
            ScrollView body = new ScrollView(context);
            body.addView(section(fixed, scrollRows));
            container.addView(body);
        } else {
            container.addView(section(fixed, scrollRows));
        }
    }

    /**
     * A fixed part beside a sideways scrolling part; the head and body scroll together.
     */
    private View section(View fixed, View scrolling) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        if (fixed != null) {
            line.addView(fixed);
        }
        if (scrolling != null) {
            // Every scroll change is pushed to the other table scrollers, so scrolling either the
            // head or the body moves both.
            HorizontalScrollView hs = new HorizontalScrollView(context) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    syncScroll(this, l);
                }
            };
            hs.setHorizontalScrollBarEnabled(false);
            // The tag marks this table's scrollers, so collectScrollers passes over any other
            // HorizontalScrollView in the container.
            hs.setTag(LockTableView.class.getName());
            hs.addView(scrolling);
            line.addView(hs, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return line;
    }

    private void syncScroll(HorizontalScrollView source, int x) {
        ArrayList<View> scrollers = new ArrayList<>();
        collectScrollers(container, scrollers);
        for (View v : scrollers) {
            // Each scrollTo fires that scroller's onScrollChanged and a nested syncScroll; the
            // source is already at x, so this check ends the nested call there.
            if (v != source && v.getScrollX() != x) {
                v.scrollTo(x, 0);
            }
        }
    }

    private static void collectScrollers(ViewGroup group, ArrayList<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A tagged scroller is not searched further, since its content is rows of TextViews.
            if (child instanceof HorizontalScrollView && LockTableView.class.getName().equals(child.getTag())) {
                out.add(child);
            } else if (child instanceof ViewGroup) {
                collectScrollers((ViewGroup) child, out);
            }
        }
    }

    /**
     * Title "10" with text "Name" gives "10  Name"; a title with null text gives the title and two
     * spaces; empty text with no title falls back to nullableString.
     */
    private String cellText(TableCell cell) {
        if (cell == null) {
            return nullableString;
        }
        String text = cell.getText() == null ? "" : cell.getText();
        if (!TextUtils.isEmpty(cell.getTitle())) {
            text = cell.getTitle() + "  " + text;
        }
        return text.isEmpty() ? nullableString : text;
    }

    private int[] columnWidths() {
        int columns = 0;
        for (ArrayList<TableCell> row : datas) {
            // The column count is the longest row's length; null rows count as 0.
            columns = Math.max(columns, row == null ? 0 : row.size());
        }
        Paint paint = new Paint();
        // The paint uses the same sp size as the cells, so the measured text matches what is
        // drawn.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        int[] widths = new int[columns];
        for (int c = 0; c < columns; c++) {
            if (fixedWidths.indexOfKey(c) >= 0) {
                widths[c] = fixedWidths.get(c);
                continue;
            }
            float w = 0;
            for (ArrayList<TableCell> row : datas) {
                if (row != null && c < row.size()) {
                    // Each column is as wide as its widest cell, measured on the same text that
                    // cellText will show.
                    w = Math.max(w, paint.measureText(cellText(row.get(c))));
                }
            }
            // Measured width plus padding on both sides, clamped to the limits; min is applied
            // last, so it wins if it exceeds max. Text of 80px, padding 10 and max 90 give 90.
            widths[c] = Math.max(minColumnWidth, Math.min(maxColumnWidth, (int) w + 2 * cellPadding));
        }
        return widths;
    }

    private LinearLayout newRow(boolean head, int height) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        if (head) {
            // Head rows get a plain background resource and are not made clickable.
            row.setBackgroundResource(firstRowBackground);
        } else {
            StateListDrawable bg = new StateListDrawable();
            // Only the pressed state has a drawable, so rows stay bare until touched; setClickable
            // is what lets the pressed state show.
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(context.getResources().getColor(itemSelector)));
            row.setBackground(bg);
            row.setClickable(true);
        }
        return row;
    }

    private TextView newCell(String text, boolean head, int width, int height) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTextColor(context.getResources().getColor(head ? headTextColor : contentTextColor));
        tv.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        // A height of 0 or less means wrap content; the width is always the computed column width,
        // and long text is cut with an ellipsis.
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
