/*
 * Reports whether the home community's CircleJc item is shown, through its ConfigId id and
 * isShowById.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * IndexCommunityConfig 首页社区模块配置.
 */
public class IndexCommunityConfig extends BaseConfig {
    public static boolean isShowCircleJc() {
        return isShowById(ConfigId.getIndexCommunityCircleJc());
    }
}
