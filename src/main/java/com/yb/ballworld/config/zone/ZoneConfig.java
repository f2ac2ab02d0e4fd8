/*
 * Reports whether the personal space and, separately, its anchor part are shown; each method looks
 * up its own ConfigId id through isShowById.
 */
package com.yb.ballworld.config.zone;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * ZoneConfig 个人空间模块配置.
 */
public class ZoneConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getZone());
    }

    public static boolean isShowAnchor() {
        return isShowById(ConfigId.getZoneAnchor());
    }
}
