/*
 * Builds three equal-width text tabs in code and tracks selection through each view's selected
 * state; tennis starts selected.
 */
package com.yb.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.MatchEnum;

/** The cold sports' tab row: tennis, baseball and search; a tap selects the tab and tells the listener. */
public class MatchTennisBaseBallTab extends LinearLayout {
    public interface OnMatchTabSelectedListener {
        void onSelected(String tabName, int tabCode);
    }

    private OnMatchTabSelectedListener listener;

    /**
     * Only the two-argument constructor exists, so the row is made from a layout or with explicit
     * attributes.
     */
    public MatchTennisBaseBallTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (MatchEnum e : new MatchEnum[]{MatchEnum.TENNIS_BALL, MatchEnum.BASE_BALL, MatchEnum.SEARCH}) {
            TextView tab = new TextView(context);
            tab.setText(e.desc);
            tab.setGravity(Gravity.CENTER);
            tab.setSelected(e == MatchEnum.TENNIS_BALL);
            tab.setOnClickListener(v -> {
                // Tapping search leaves the current tab selected but still notifies the listener.
                // The other tabs select themselves and clear the rest.
                if (e != MatchEnum.SEARCH) {
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setSelected(getChildAt(i) == v);
                    }
                }
                // Without a listener, a tap only changes the selection.
                if (listener != null) {
                    listener.onSelected(e.desc, e.code);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the three tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }
}
