/*
 * An immutable pair read by MultTextView; color is a colour int passed straight to setTextColor,
 * not a resource id.
 */
package com.yb.ballworld.common.widget;

/**
 * A text with its colour, one cell of a {@link MultTextView}.
 */
public class StyleString {

    private final String text;
    private final int color;

    public StyleString(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
