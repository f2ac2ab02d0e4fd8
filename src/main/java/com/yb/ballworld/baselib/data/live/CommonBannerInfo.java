/*
 * Holds a banner's image URL and the URL it jumps to, both read-only.
 */
package com.yb.ballworld.baselib.data.live;

public class CommonBannerInfo {
    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
