/*
 * Holds a team search result; only its sport id is kept.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

public class Teams {
    private int sportId;

    public int getSportId() {
        return sportId;
    }
}
