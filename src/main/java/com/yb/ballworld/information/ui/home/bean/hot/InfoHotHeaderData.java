/*
 * Bundles the banners, bullet blocks and special blocks of a header in one object. It is filled
 * only through its constructor and declares no getters.
 */
package com.yb.ballworld.information.ui.home.bean.hot;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import java.util.List;

public class InfoHotHeaderData {
    private List<CommonBannerInfo> bannerList;
    private List<BulletBlocks> bulletBlocks;
    private SpecialBlocks specialBlocks;

    public InfoHotHeaderData(List<CommonBannerInfo> bannerList, List<BulletBlocks> bulletBlocks, SpecialBlocks specialBlocks) {
        this.bannerList = bannerList;
        this.bulletBlocks = bulletBlocks;
        this.specialBlocks = specialBlocks;
    }
}
