/*
 * Exposes a single check, isShow, which always returns false without consulting config.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;

/**
 * MatchOtherConfig 其他赛事模块配置.
 */
public class MatchOtherConfig extends BaseConfig {

    public static boolean isShow() {
        return false;
    }
}
