/*
 * Holds the login gift's image, text and integer status, all read-only once filled.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

public class LoginGift {
    private String appImg;
    private String copywriting;
    private int status;

    public String getAppImg() {
        return appImg;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public int getStatus() {
        return status;
    }
}
