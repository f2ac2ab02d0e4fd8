/*
 * Holds banners and hot matches in public fields with no accessors, so callers set and read the
 * two lists directly.
 */
package com.yb.ballworld.information.ui.home.bean.hot;

import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotMatch;
import java.util.List;

public class NewHeadInfoTemp {
    public List<CommonBannerInfo> bannerInfos;
    public List<AnchorHotMatch> matches;
}
