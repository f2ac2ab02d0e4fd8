/*
 * Password field whose end icon switches the text between hidden and plain on tap. A visibility
 * flag drives applyVisibility(), which sets the input type and the matching eye icon. onTouchEvent
 * flips the flag when a finger is released over the icon strip.
 */
package com.yb.ballworld.baselib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.yb.ballworld.baselib.R;

/**
 * Password field without the underline; the eye at its end shows or hides the password.
 */
public class LoginPasswordEditTextWithoutLightLine extends AppCompatEditText {

    private final Drawable eyeOpen;
    private final Drawable eyeClose;
    private boolean visible;

    public LoginPasswordEditTextWithoutLightLine(Context context) {
        this(context, null);
    }

    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
        eyeOpen = getResources().getDrawable(R.drawable.edit_eye_open_img);
        eyeClose = getResources().getDrawable(R.drawable.edit_eye_close_img);
        // The bounds must be set here, because setCompoundDrawables draws with the bounds the
        // drawables already have.
        eyeOpen.setBounds(0, 0, eyeOpen.getIntrinsicWidth(), eyeOpen.getIntrinsicHeight());
        eyeClose.setBounds(0, 0, eyeClose.getIntrinsicWidth(), eyeClose.getIntrinsicHeight());
        applyVisibility();
    }

    private void applyVisibility() {
        // setInputType can move the cursor, so its position is saved first and restored
        // afterwards. A value of -1, meaning no selection, is clamped to 0.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Drawable[] d = getCompoundDrawables();
        // Only the end drawable is swapped; the start, top and bottom drawables are kept as they
        // were.
        setCompoundDrawables(d[0], d[1], visible ? eyeOpen : eyeClose, d[3]);
        setSelection(Math.max(0, Math.min(selection, length())));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the right edge inward by the right padding plus the icon width. A
        // release inside it toggles visibility and consumes the event, so the text field's own
        // touch handling does not run.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - eyeOpen.getBounds().width()) {
            visible = !visible;
            applyVisibility();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
