/*
 * Top-level match visibility: the overall match section, each ball sport and the list odds each
 * map to one ConfigId id through isShowById, while esports returns a constant false.
 * isShowFootball and isShowBasketball use the same ids as MatchFootballConfig.isShow and
 * MatchBasketballConfig.isShow, so each pair gives the same answer.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * MatchConfig 赛事模块配置.
 */
public class MatchConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getMatch());
    }

    public static boolean isShowFootball() {
        return isShowById(ConfigId.getMatchFootBall());
    }

    public static boolean isShowBasketball() {
        return isShowById(ConfigId.getMatchBasketball());
    }

    public static boolean isShowTennisball() {
        return isShowById(ConfigId.getMatchTennisBall());
    }

    public static boolean isShowBaseball() {
        return isShowById(ConfigId.getMatchBaseBall());
    }

    public static boolean isShowEsport() {
        return false;
    }

    public static boolean isShowListOdd() {
        return isShowById(ConfigId.getMatchListOdd());
    }
}
