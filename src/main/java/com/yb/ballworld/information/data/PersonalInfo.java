/*
 * Holds read-only profile counts; isEditor is an int flag rather than a boolean, so callers
 * compare its value.
 */
package com.yb.ballworld.information.data;

public class PersonalInfo {
    private int fansCount;
    private int focusCount;
    private int isEditor;

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getIsEditor() {
        return isEditor;
    }
}
