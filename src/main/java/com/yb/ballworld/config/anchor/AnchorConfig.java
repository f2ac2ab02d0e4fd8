/*
 * Reports whether the anchor module and, separately, its activities are shown; each method looks
 * up its own ConfigId id through isShowById.
 */
package com.yb.ballworld.config.anchor;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * AnchorConfig 主播(直播)模块配置.
 */
public class AnchorConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getAnchor());
    }

    public static boolean isShowActivities() {
        return isShowById(ConfigId.getAnchorActivities());
    }
}
