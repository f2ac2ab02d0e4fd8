/*
 * Inflates a fixed layout into itself, looks up the five child views and a centre container, then
 * applies the title, texts and images from XML attributes. The four clickable children share one
 * OnClickListener, the bar itself. It maps the clicked view to an action code and passes that
 * code, plus the text for text clicks, to the single OnTitleBarListener. The listener can be set
 * or replaced at any time, and the centre title and layout stay changeable from code after
 * construction.
 */
package com.yb.ballworld.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

/**
 * Title bar with a left image button and text, a centre title and a right text and image button.
 * Clicks report an action code: 1 left text, 2 left button, 3 right text, 4 right button.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private ImageButton leftImageButton;
    private ImageButton rightImageButton;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView centerTextView;
    private LinearLayout centerLayout;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this, true);
        leftImageButton = findViewById(R.id.ib_title_bar_left);
        rightImageButton = findViewById(R.id.ib_title_bar_right);
        leftTextView = findViewById(R.id.tv_title_bar_left);
        rightTextView = findViewById(R.id.tv_title_bar_right);
        centerTextView = findViewById(R.id.tv_title_bar_center);
        centerLayout = findViewById(R.id.ll_title_bar_center);
        // The minimum height comes from a dimension resource, so wrap_content still gives a
        // full-height bar.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.widget_title_bar_height));
        // White is applied only when no background came from XML or a style, so a given background
        // always wins.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // The centre title is set even when empty and is never hidden, unlike the side texts.
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_titleBarTitle));
        setText(leftTextView, a.getString(R.styleable.CommonTitleBar_titleBarLeftText));
        setText(rightTextView, a.getString(R.styleable.CommonTitleBar_titleBarRightText));
        // 0 is the default when the attribute is absent; then no image is set and the button keeps
        // what the layout gave it.
        int leftImage = a.getResourceId(R.styleable.CommonTitleBar_titleBarLeftImage, 0);
        if (leftImage != 0) {
            leftImageButton.setImageResource(leftImage);
        }
        int rightImage = a.getResourceId(R.styleable.CommonTitleBar_titleBarRightImage, 0);
        // Only the right button is made visible here; the left button's visibility is left to the
        // layout.
        if (rightImage != 0) {
            rightImageButton.setImageResource(rightImage);
            rightImageButton.setVisibility(VISIBLE);
        }
        // Recycling releases the TypedArray, so no attribute may be read after this line.
        a.recycle();
        leftImageButton.setOnClickListener(this);
        rightImageButton.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    /**
     * Empty or null text hides the view with GONE, so an absent attribute leaves no empty
     * clickable area in the bar.
     */
    private static void setText(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setCenterTitle(String title) {
        centerTextView.setText(title);
    }

    public LinearLayout getCenterLayout() {
        return centerLayout;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    @Override
    public void onClick(View v) {
        // Only these four views carry this listener, so any view that is neither button nor the
        // left text is the right text.
        int action;
        String extra = null;
        if (v == leftImageButton) {
            action = ACTION_LEFT_BUTTON;
        } else if (v == rightImageButton) {
            action = ACTION_RIGHT_BUTTON;
        } else if (v == leftTextView) {
            action = ACTION_LEFT_TEXT;
            // extra is filled only for text clicks; for button clicks it stays null.
            extra = leftTextView.getText().toString();
        } else {
            action = ACTION_RIGHT_TEXT;
            extra = rightTextView.getText().toString();
        }
        // A set listener receives every action, including the left button, so setting one turns
        // off the default finish below.
        if (listener != null) {
            listener.onClicked(v, action, extra);
        } else if (action == ACTION_LEFT_BUTTON && getContext() instanceof Activity) {
            // Without a listener the back button still leaves the page.
            ((Activity) getContext()).finish();
        }
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
