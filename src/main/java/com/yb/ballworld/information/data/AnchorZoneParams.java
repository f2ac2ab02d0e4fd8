/*
 * Carries an anchor id, a user id, an index and parentHashCode as one Serializable value. Each
 * setter returns this, so a value is built in one chain, such as new
 * AnchorZoneParams().setAnchorId("7").setIndex(0).
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

public class AnchorZoneParams implements Serializable {
    private String anchorId;
    private String userId;
    /**
     * Stays 0 if setIndex is never called, and parentHashCode does the same.
     */
    private int index;
    private int parentHashCode;

    public String getAnchorId() {
        return anchorId;
    }

    public AnchorZoneParams setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public AnchorZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public AnchorZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public AnchorZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }
}
