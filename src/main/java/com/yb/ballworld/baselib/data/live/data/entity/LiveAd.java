/*
 * Only the hidden flag has a setter; the title and jumpUrl are read-only here and keep whatever
 * values they were filled with.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

/** The room's interactive ad: a title and the link it opens. */
public class LiveAd {
    /**
     * False until a caller sets it.
     */
    private boolean hidden;
    private String title;
    private String jumpUrl;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
