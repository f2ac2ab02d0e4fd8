/*
 * A BaseViewHolder subclass that adds nothing beyond the base constructor.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class DragViewHolder extends BaseViewHolder {
    public DragViewHolder(View view) {
        super(view);
    }
}
