/*
 * Holds mutable static settings objects. Football's Companion extends SportSet with its own
 * options, while basketball, baseball and tennis each own a separate SportSet instance, so setting
 * one sport never changes another.
 */
package com.yb.ballworld.score.utils;

/** The score settings in memory (InitDataManager copies them from preferences at start). */
public class Constants {
    public static class ScoreSetConstant {
        public static final Companion Companion = new Companion();

        public static class Companion extends SportSet {
            /**
             * Defaults apply until a setter runs: most switches start on, scoreModel and
             * matchRemaind start at 0, indexType at "1" and oddsCompanyId at 31.
             */
            private int scoreModel;
            private boolean matchRedyellowShow = true;
            private boolean redcardPopups = true;
            private boolean scoreVoice = true;
            private boolean scorePromptRange = true;
            private boolean cornerkickWarn = true;
            private int matchRemaind;
            private String indexType = "1";
            private int oddsCompanyId = 31;

            /**
             * Setter names use the underscore forms as they stand; only the odds company id has a
             * getter.
             */
            public void setScore_model(int v) { scoreModel = v; }
            public void setMatch_redyellow_show(boolean v) { matchRedyellowShow = v; }
            public void setRedcard_popups(boolean v) { redcardPopups = v; }
            public void setScore_voice(boolean v) { scoreVoice = v; }
            public void setScore_prompt_range(boolean v) { scorePromptRange = v; }
            public void setFootball_cornerkick_warn(boolean v) { cornerkickWarn = v; }
            public void setFootball_match_remaind(int v) { matchRemaind = v; }
            public void setFootball_index_type(String v) { indexType = v; }
            public void setFootball_odds_company_id(int v) { oddsCompanyId = v; }
            public int getFootball_odds_company_id() { return oddsCompanyId; }
        }
    }

    public static class ScoreBasketballSet {
        /**
         * Each sport's Companion is a single instance shared by every reader.
         */
        public static final SportSet Companion = new SportSet();
    }

    public static class ScoreBaseballSet {
        public static final SportSet Companion = new SportSet();
    }

    public static class ScoreTennisballSet {
        public static final SportSet Companion = new SportSet();
    }

    /** Settings every sport's list has: sort by time (else by league), team-name language, rank shown. */
    public static class SportSet {
        /**
         * Defaults are sort true, language 1 and rank hidden, until a setter runs.
         */
        private boolean matchSort = true;
        private int matchLanguage = 1;
        private boolean matchRankShow;

        /**
         * getMatch_sort is the only getter; language and rank can be set but not read back through
         * this class.
         */
        public boolean getMatch_sort() { return matchSort; }
        public void setMatch_sort(boolean v) { matchSort = v; }
        public void setMatch_language(int v) { matchLanguage = v; }
        public void setMatch_rank_show(boolean v) { matchRankShow = v; }
    }
}
