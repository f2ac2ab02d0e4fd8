/*
 * Inflates one layout holding a loading block and a page block (image, text and retry label), and
 * switches between them. showLoading shows the loading block. showEmpty and showError go through
 * showPage with their own default image and text. hideLoading hides everything. Every show call
 * makes the whole view visible and clickable over the content.
 */
package com.yb.ballworld.baselib.widget.placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;

/**
 * Page state view laid over a page's content: loading, empty (text and image) or error with a
 * retry click. Hidden (GONE) when no state is shown, unless the layout sets its visibility.
 */
public class PlaceholderView extends FrameLayout {

    private View loadingContainer;
    private View pageLayout;
    private ImageView ivImage;
    private TextView tvText;
    private TextView tvRetry;
    /**
     * Image for the empty state. A value of 0 makes showPage hide the image.
     */
    private int emptyImage = R.drawable.placeholder_empty_img;
    private View.OnClickListener retryListener;

    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_placeholder, this, true);
        loadingContainer = findViewById(R.id.ll_place_holder_loading_container);
        pageLayout = findViewById(R.id.placeholderLayout);
        ivImage = findViewById(R.id.iv_place_holder_image);
        tvText = findViewById(R.id.tv_place_holder_text);
        tvRetry = findViewById(R.id.tv_place_holder_retry);
        View.OnClickListener retry = v -> {
            // Only the error state retries; taps on the empty page do nothing.
            if (tvRetry.getVisibility() == VISIBLE && retryListener != null) {
                retryListener.onClick(v);
            }
        };
        tvRetry.setOnClickListener(retry);
        // The whole page block shares the same handler, so in the error state a tap anywhere on it
        // retries, not only a tap on the label.
        pageLayout.setOnClickListener(retry);
        // The check reads the raw android:visibility attribute by its namespace. A view created in
        // code has no attrs, so it always starts GONE.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "visibility") == null) {
            setVisibility(GONE);
        }
    }

    public void setEmptyImage(int resId) {
        emptyImage = resId;
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // Being clickable makes touches stop here instead of reaching the content beneath.
        setClickable(true);
        pageLayout.setVisibility(GONE);
        loadingContainer.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        showEmpty(null);
    }

    public void showEmpty(String text) {
        // An empty or null text falls back to the default empty-state string resource.
        showPage(emptyImage, TextUtils.isEmpty(text) ? getContext().getString(R.string.placeholder_empty_text) : text, false);
    }

    public void showError() {
        showError(null);
    }

    public void showError(String text) {
        // The error state always uses the built-in error image, never emptyImage, and shows the
        // retry label.
        showPage(R.drawable.placeholder_error_img, TextUtils.isEmpty(text) ? getContext().getString(R.string.placeholder_error_text) : text, true);
    }

    /**
     * Hides every state and the view itself, so the content below shows.
     */
    public void hideLoading() {
        loadingContainer.setVisibility(GONE);
        pageLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    private void showPage(int image, String text, boolean retry) {
        setVisibility(VISIBLE);
        setClickable(true);
        loadingContainer.setVisibility(GONE);
        pageLayout.setVisibility(VISIBLE);
        // Example: after setEmptyImage(0), showEmpty() shows only the text.
        if (image != 0) {
            ivImage.setImageResource(image);
            ivImage.setVisibility(VISIBLE);
        } else {
            ivImage.setVisibility(GONE);
        }
        tvText.setText(text);
        tvRetry.setVisibility(retry ? VISIBLE : GONE);
    }
}
