/*
 * An edit text with a clear icon at its end. The icon appears only while the field has focus and
 * text, and tapping it empties the field. updateClear recomputes the icon after every edit, focus
 * change and at construction, and onTouchEvent turns a tap over the icon into a clear.
 */
package com.yb.ballworld.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;

/**
 * EditText with a clear button at its end, shown while it has focus and text.
 */
public class CommonEditText extends AppCompatEditText {

    private Drawable clear;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        // Uses the standard editTextStyle so the field looks like a normal EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear = getResources().getDrawable(R.drawable.edit_clear_img);
        // Bounds are set once here because setCompoundDrawables draws with the drawable's own
        // bounds and does not size it.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        // Sets the state for text present at construction, which has no focus yet, so the icon
        // starts hidden.
        updateClear();
    }

    private void updateClear() {
        // clear is null while the super constructor sets the initial text.
        if (clear == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Keeps the start, top and bottom drawables and replaces only the end one.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon, and gaining focus shows it again if there is text.
        updateClear();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP over a visible icon counts. The hit area is the icon's width inside the
        // right padding: with width 600, padding 20 and a 48 px icon, x must be at least 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Emptying the text fires the watcher, which hides the icon.
            setText("");
            // Consumed, so the tap neither moves the cursor nor opens a selection.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
