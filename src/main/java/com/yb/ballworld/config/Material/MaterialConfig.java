/*
 * Reports whether the material module is shown, looking up its ConfigId id through isShowById.
 */
package com.yb.ballworld.config.Material;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * MaterialConfig 资料库模块配置.
 */
public class MaterialConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getMaterial());
    }
}
