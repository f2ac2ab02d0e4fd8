/*
 * Decides which football match features appear. Most checks hand one ConfigId id to the inherited
 * isShowById. A larger group than in the basketball config returns a constant false without any
 * lookup. Only isShowVideoBt consults a league block list before its id, and isShow shares its id
 * with MatchConfig.isShowFootball.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * MatchFootballConfig 足球赛事模块配置.
 */
public class MatchFootballConfig extends BaseConfig {
    public static boolean isShow() {
        return isShowById(ConfigId.getMatchFootBall());
    }

    //列表的视频按钮
    public static boolean isShowVideoBt(String leagueId) {
        // When the block check returns true, the method returns false before the football video id
        // is looked up, so enabling that id never shows the button for a blocked league.
        if (UserResourceRepository.isBlock(leagueId)) {
            return false;
        }
        return isShowById(ConfigId.getFootballVideo());
    }

    public static boolean isShowAnimationBt() {
        return isShowById(ConfigId.getFootballAnim());
    }

    public static boolean isShowMatchOuts() {
        return isShowById(ConfigId.getFootballOuts());
    }

    public static boolean isShowChat() {
        return isShowById(ConfigId.getFootballChat());
    }

    public static boolean isShowBattle() {
        return isShowById(ConfigId.getFootballBattle());
    }

    public static boolean isShowAnchor() {
        return isShowById(ConfigId.getFootballAnchor());
    }

    public static boolean isShowMatchFilter() {
        return isShowById(ConfigId.getMatchFootballFilter());
    }

    public static boolean isShowAnalyse() {
        return false;
    }

    public static boolean isShowBasketBall() {
        return false;
    }

    public static boolean isShowIndex() {
        return false;
    }

    public static boolean isShowMatchFilterMatch() {
        return isShowById(ConfigId.getMatchFootballFilterMatch());
    }

    /**
     * The Zc filter is config-driven, while the Jc, Bd and Odd filters after it always return
     * false.
     */
    public static boolean isShowMatchFilterZc() {
        return isShowById(ConfigId.getMatchFootballFilterMatchZc());
    }

    public static boolean isShowMatchFilterJc() {
        return false;
    }

    public static boolean isShowMatchFilterBd() {
        return false;
    }

    public static boolean isShowMatchFilterOdd() {
        return false;
    }

    /**
     * Each list tab (all, going, schedule, finish, collect) has its own id and is toggled
     * independently; none of these checks consults isShow.
     */
    public static boolean isShowListAll() {
        return isShowById(ConfigId.getMatchFootabllAll());
    }

    public static boolean isShowListGoing() {
        return isShowById(ConfigId.getMatchFootabllGoing());
    }

    public static boolean isShowListSchedule() {
        return isShowById(ConfigId.getMatchFootabllSchedule());
    }

    public static boolean isShowListFinish() {
        return isShowById(ConfigId.getMatchFootabllFinish());
    }

    public static boolean isShowListCollect() {
        return isShowById(ConfigId.getMatchFootabllCollect());
    }

    public static boolean isShowScoreSet() {
        return isShowById(ConfigId.getMatchFootabllSet());
    }

    /**
     * The index and odd score settings use ids separate from isShowScoreSet, and nothing here
     * requires that parent setting to be true.
     */
    public static boolean isShowScoreSetIndex() {
        return isShowById(ConfigId.getMatchFootabllsetIndex());
    }

    public static boolean isShowScoreSetOdd() {
        return isShowById(ConfigId.getMatchFootabllsetOdd());
    }

    /**
     * Apart from isBiFenMoShi, every method from here to the end returns false with no config
     * lookup.
     */
    public static boolean isShowMaterial() {
        return false;
    }

    public static boolean isShowMatchDetailVBallView() {
        return false;
    }

    public static boolean isShowMatchAdapterAnchor() {
        return false;
    }

    public static boolean isShowMatchTip() {
        return false;
    }
    public static boolean isBiFenMoShi() {
        return isShowById(ConfigId.getBiFenMoShi());
    }
    public static boolean isZhiShuFootball() {
        return false;
    }
}
