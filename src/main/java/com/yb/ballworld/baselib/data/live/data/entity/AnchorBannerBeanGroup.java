/*
 * Wraps banner entries as one LevelComparable item that always returns item type 1 and level 1.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.yb.ballworld.common.data.bean.LevelComparable;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import java.util.List;

public class AnchorBannerBeanGroup implements LevelComparable {
    private List<CommonBannerInfo> bannerBeans;
    /**
     * These constants differ from those of AnchorSubBannerGroup (12 and 2) and AnchorHotMatchGroup
     * (13 and 3).
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }


    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
}
