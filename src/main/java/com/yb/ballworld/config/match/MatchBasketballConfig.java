/*
 * Answers which basketball match features to show. Most methods pass one ConfigId id to the
 * inherited isShowById and return its result unchanged, while four return a constant false with no
 * lookup. Only isShowVideoBt takes an argument, and it checks a per-league block before the config
 * id.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * MatchBasketballConfig 篮球赛事模块配置.
 */
public class MatchBasketballConfig extends BaseConfig {
    public static boolean isShow(){
        return isShowById(ConfigId.getMatchBasketball());
    }

    //列表的视频按钮
    public static boolean isShowVideoBt(String leagueId) {
        // A blocked league hides the video button whatever the config says, and isShowById is not
        // called in that case. For example, a league id reported as blocked yields false even when
        // the basketball video id is enabled.
        if (UserResourceRepository.isBlock(leagueId)) {
            return false;
        }
        return isShowById(ConfigId.getBasketballVideo());
    }

    public static boolean isShowAnimationBt() {
        return isShowById(ConfigId.getBasketballAnim());
    }

    public static boolean isShowMatchOuts(){
        return isShowById(ConfigId.getBasketballOuts());
    }

    public static boolean isShowChat(){
        return isShowById(ConfigId.getBasketballChat());
    }

    public static boolean isShowAnchor(){
        return isShowById(ConfigId.getBasketballAnchor());
    }

    public static boolean isShowBattle(){
        return isShowById(ConfigId.getBasketballBallte());
    }

    public static boolean isShowMatchFilter(){
        return isShowById(ConfigId.getMatchBasketballFilter());
    }

    /**
     * The analyse, basketball, index and Jc filter checks return false without consulting config,
     * so callers' true branches for them are never taken.
     */
    public static boolean isShowAnalyse(){
        return false;
    }

    public static boolean isShowBasketBall(){
        return false;
    }

    public static boolean isShowIndex(){
        return false;
    }

    public static boolean isShowMatchFilterMatch(){
        return isShowById(ConfigId.getMatchBasketballFilterMatch());
    }

    public static boolean isShowListAll(){
        return isShowById(ConfigId.getMatchBasketballAll());
    }

    public static boolean isShowListGoing(){
        return isShowById(ConfigId.getMatchBasketballGoing());
    }

    public static boolean isShowListSchedule(){
        return isShowById(ConfigId.getMatchBasketballSchedule());
    }

    public static boolean isShowListFinish(){
        return isShowById(ConfigId.getMatchBasketballFinish());
    }

    public static boolean isShowListCollect(){
        return isShowById(ConfigId.getMatchBasketballCollect());
    }

    public static boolean isShowScoreSet(){
        return isShowById(ConfigId.getMatchBasketballSet());
    }

    public static boolean isShowMatchFilterJc(){
        return false;
    }
}
