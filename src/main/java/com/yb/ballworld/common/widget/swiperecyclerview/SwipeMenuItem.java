package com.yb.ballworld.common.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.Color;

/**
 * One button of a swipe menu: size, background colour and text.
 */
public class SwipeMenuItem {

    private int width;
    private int height = -1;
    private int backgroundColor = Color.GRAY;
    private int textColor = Color.WHITE;
    private int textSize;
    private String text;

    public SwipeMenuItem(Context context) {
        width = (int) (80 * context.getResources().getDisplayMetrics().density);
        textSize = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * -1 (the default) fills the item's height; a fixed height is centred on it.
     */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }
}
