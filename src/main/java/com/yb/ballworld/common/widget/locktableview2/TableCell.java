/*
 * Immutable; the one-argument constructor leaves title null, and LockTableView then shows only the
 * text, otherwise title and text joined by two spaces.
 */
package com.yb.ballworld.common.widget.locktableview2;

/**
 * One cell of a lock table: a text, or a title (e.g. a shirt number) before a name.
 */
public class TableCell {

    private final String title;
    private final String text;

    public TableCell(String text) {
        this(null, text);
    }

    public TableCell(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
