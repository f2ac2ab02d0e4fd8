/*
 * Holds one anchor id behind a getter, with no setter.
 */
package com.yb.ballworld.anchor;

public class RandomAnchorInfo {
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }
}
