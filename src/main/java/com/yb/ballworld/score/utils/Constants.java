package com.yb.ballworld.score.utils;

import com.yb.ballworld.common.utils.SpUtil;

public class Constants {
    /** Score settings the user chooses (kept in preferences). */
    public static class ScoreSetConstant {
        public static final Companion Companion = new Companion();

        public static class Companion {
            public int getFootball_odds_company_id() {
                return SpUtil.getInt("football_odds_company_id", 3);
            }
        }
    }
}
