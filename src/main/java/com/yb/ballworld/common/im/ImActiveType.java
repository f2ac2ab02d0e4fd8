/*
 * Holds two strings, the active and gray types, exposed through getters only; the class never sets
 * them itself.
 */
package com.yb.ballworld.common.im;

/** Which IM line is active, and which runs as the gray (trial) line. */
public class ImActiveType {
    private String activeType;
    private String grayActiveType;

    public String getActiveType() {
        return activeType;
    }

    public String getGrayActiveType() {
        return grayActiveType;
    }
}
