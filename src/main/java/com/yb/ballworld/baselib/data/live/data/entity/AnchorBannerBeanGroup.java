package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import java.util.List;

public class AnchorBannerBeanGroup {
    private List<CommonBannerInfo> bannerBeans;

    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
}
