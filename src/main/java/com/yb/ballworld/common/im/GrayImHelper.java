/*
 * A process-wide singleton holding the IM line types in plain fields. The active type starts empty
 * and the gray type starts as the string "0" until setters replace them. There is no locking, so
 * these are plain reads and writes.
 */
package com.yb.ballworld.common.im;

/** Holds the active and gray IM lines the switch room last announced. */
public class GrayImHelper {
    private static final GrayImHelper INSTANCE = new GrayImHelper();
    private String activeType = "";
    private String grayActiveType = "0";
    private boolean changeActive;

    public static GrayImHelper getInstance() {
        return INSTANCE;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getGrayActiveType() {
        return grayActiveType;
    }

    public void setGrayActiveType(String grayActiveType) {
        this.grayActiveType = grayActiveType;
    }

    public void setChangeActive(boolean changeActive) {
        this.changeActive = changeActive;
    }
}
