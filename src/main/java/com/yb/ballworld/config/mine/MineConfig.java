/*
 * Reports whether the mine module is shown, through its ConfigId id and isShowById.
 */
package com.yb.ballworld.config.mine;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * MineConfig 我的模块配置.
 */
public class MineConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getMine());
    }
}
