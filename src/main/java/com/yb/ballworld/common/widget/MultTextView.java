/*
 * Both setTexts variants first resize the row to the text count through ensureCells, then fill
 * every cell in order. The String array form also resets colours, while the StyleString form takes
 * each colour from its entry.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of equally wide, centred text cells (score table rows).
 */
public class MultTextView extends LinearLayout {

    private static final int DEFAULT_COLOR = Color.parseColor("#333333");

    public MultTextView(Context context) {
        this(context, null);
    }

    public MultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTexts(String[] texts) {
        // A null array gives zero cells, so the loop below never indexes it.
        ensureCells(texts == null ? 0 : texts.length);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(texts[i]);
            tv.setTextColor(DEFAULT_COLOR);
        }
    }

    public void setTexts(List<StyleString> texts) {
        ensureCells(texts == null ? 0 : texts.size());
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            StyleString s = texts.get(i);
            tv.setText(s == null ? "" : s.getText());
            tv.setTextColor(s == null ? DEFAULT_COLOR : s.getColor());
        }
    }

    private void ensureCells(int count) {
        // Extra cells are removed from the end and missing ones appended, so existing cells are
        // reused; for example, 5 cells and 3 texts leave the first 3.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Width 0 with weight 1 splits the row evenly among all cells.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
