/*
 * Home-page visibility: isShow checks the index id, isShowInfo forwards to IndexInfoConfig, and
 * the community and micro-video checks always return false.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * IndexConfig 首页模块配置.
 */
public class IndexConfig extends BaseConfig {
    public static boolean isShow(){
        return isShowById(ConfigId.getIndex());
    }

    public static boolean isShowInfo(){
        return IndexInfoConfig.isShow();
    }

    public static boolean isShowCommunity() {
        return false;
    }

    public static boolean isShowMicroVideo() {
        return false;
    }
}
