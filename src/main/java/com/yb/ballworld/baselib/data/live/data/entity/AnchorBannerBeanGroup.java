package com.yb.ballworld.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import java.util.List;

public class AnchorBannerBeanGroup implements MultiItemEntity {
    private List<CommonBannerInfo> bannerBeans;
    @Override
    public int getItemType() {
        return 1;
    }


    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
}
