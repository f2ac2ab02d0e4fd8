package com.yb.ballworld.baselib.data.live;

public class CommonBannerInfo {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
