/*
 * Layout that passes each setSelected call on to one optional listener after the state is applied.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports every setSelected call, including one that keeps the same state.
 */
public class SelectLinearLayout extends LinearLayout {

    private onSeclectedListener listener;

    public SelectLinearLayout(Context context) {
        super(context);
    }

    public SelectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(onSeclectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The listener runs after super, so isSelected read inside it gives the new value; it
        // fires even when the value did not change.
        super.setSelected(selected);
        if (listener != null) {
            listener.onSelected(selected);
        }
    }

    public interface onSeclectedListener {
        void onSelected(boolean selected);
    }
}
