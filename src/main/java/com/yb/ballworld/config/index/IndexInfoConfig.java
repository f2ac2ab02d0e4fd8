/*
 * Answers, one id from ConfigId at a time, whether the home news module and each of its parts is
 * shown. Every method is a one-line lookup through BaseConfig.isShowById, so adding a part means
 * adding a ConfigId getter and a method of the same shape.
 */
package com.yb.ballworld.config.index;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * IndexInfoConfig 首页资讯模块配置.
 */
public class IndexInfoConfig extends BaseConfig {
    /**
     * Only the module as a whole; the part methods below never consult it, so a caller hiding the
     * module must check this separately.
     */
    public static boolean isShow() {
        return isShowById(ConfigId.getIndexInfo());
    }

    public static boolean isShowHot() {
        return isShowById(ConfigId.getIndexInfoHot());
    }

    public static boolean isShowVideo() {
        return isShowById(ConfigId.getIndexInfoVideo());
    }

    public static boolean isShowCollection() {
        return isShowById(ConfigId.getIndexInfoCollection());
    }

    public static boolean isShowJx() {
        return isShowById(ConfigId.getIndexInfoJx());
    }

    public static boolean isShowZc() {
        return isShowById(ConfigId.getIndexInfoZc());
    }

    public static boolean isShowYc() {
        return isShowById(ConfigId.getIndexInfoYc());
    }

    public static boolean isShowXj() {
        return isShowById(ConfigId.getIndexInfoXj());
    }

    public static boolean isShowYj() {
        return isShowById(ConfigId.getIndexInfoYj());
    }

    public static boolean isShowDj() {
        return isShowById(ConfigId.getIndexInfoDj());
    }

    public static boolean isShowFj() {
        return isShowById(ConfigId.getIndexInfoFj());
    }

    public static boolean isShowGj() {
        return isShowById(ConfigId.getIndexInfoGj());
    }

    public static boolean isShowLq() {
        return isShowById(ConfigId.getIndexInfoLq());
    }

    public static boolean isShowYl() {
        return isShowById(ConfigId.getIndexInfoYl());
    }
}
