/*
 * Per-game feature flags for esports match pages, covering DOTA2, LOL, KOG and CSGO. Every method
 * passes one ConfigId id to the inherited isShowById and returns its answer, with no caching or
 * other logic here. The four game-level checks come first, followed by one block of detail checks
 * per game. The blocks differ in size by game, so a caller looping over games must not assume
 * every detail check exists for each. MatchConfig.isShowEsport returns a constant false and does
 * not read any of these.
 */
package com.yb.ballworld.config.match;

import com.yb.ballworld.config.BaseConfig;
import com.yb.ballworld.config.ConfigId;

/**
 * MatchESportConfig 电竞赛事模块配置.
 */
public class MatchESportConfig extends BaseConfig {

    /**
     * The game-level id controls only this one check. The DOTA detail checks below use their own
     * ids, so a detail check can return true even when this returns false.
     */
    public static boolean isShowDOTA2() {
        return isShowById(ConfigId.getMatchDOTA2());

    }

    public static boolean isShowLOL() {
        return isShowById(ConfigId.getMatchLOL());
    }

    public static boolean isShowKOG() {
        return isShowById(ConfigId.getMatchKOG());
    }

    public static boolean isShowCSGO() {
        return isShowById(ConfigId.getMatchCSGO());
    }

    /**
     * The DOTA detail block has ten checks, Outs through Aima, each tied to its own id, so every
     * tab is toggled independently.
     */
    public static boolean isShowMatchDOTAOuts() {
        return isShowById(ConfigId.getMatchDOTAOuts());
    }

    public static boolean isShowMatchDOTAChat() {
        return isShowById(ConfigId.getMatchDOTAChat());
    }

    public static boolean isShowMatchDOTALive() {
        return isShowById(ConfigId.getMatchDOTALive());
    }

    public static boolean isShowMatchDOTAZhengRong() {
        return isShowById(ConfigId.getMatchDOTAZhengRong());
    }

    public static boolean isShowMatchDOTAPlayer() {
        return isShowById(ConfigId.getMatchDOTAPlayer());
    }

    public static boolean isShowMatchDOTAOdds() {
        return isShowById(ConfigId.getMatchDOTAOdds());
    }

    public static boolean isShowMatchDOTAData() {
        return isShowById(ConfigId.getMatchDOTAData());
    }

    public static boolean isShowMatchDOTALeague() {
        return isShowById(ConfigId.getMatchDOTALeague());
    }

    public static boolean isShowMatchDOTAVideo() {
        return isShowById(ConfigId.getMatchDOTAVideo());
    }

    public static boolean isShowMatchDOTAAima() {
        return isShowById(ConfigId.getMatchDOTAAima());
    }

    /**
     * The LOL block has the same ten checks as the DOTA block, in the same order, each with its
     * own LOL id.
     */
    public static boolean isShowMatchLOLOuts() {
        return isShowById(ConfigId.getMatchLOLOuts());
    }

    public static boolean isShowMatchLOLChat() {
        return isShowById(ConfigId.getMatchLOLChat());
    }

    public static boolean isShowMatchLOLLive() {
        return isShowById(ConfigId.getMatchLOLLive());
    }

    public static boolean isShowMatchLOLZhengRong() {
        return isShowById(ConfigId.getMatchLOLZhengRong());
    }

    public static boolean isShowMatchLOLPlayer() {
        return isShowById(ConfigId.getMatchLOLPlayer());
    }

    public static boolean isShowMatchLOLOdds() {
        return isShowById(ConfigId.getMatchLOLOdds());
    }

    public static boolean isShowMatchLOLData() {
        return isShowById(ConfigId.getMatchLOLData());
    }

    public static boolean isShowMatchLOLLeague() {
        return isShowById(ConfigId.getMatchLOLLeague());
    }

    public static boolean isShowMatchLOLVideo() {
        return isShowById(ConfigId.getMatchLOLVideo());
    }

    public static boolean isShowMatchLOLAima() {
        return isShowById(ConfigId.getMatchLOLAima());
    }

    /**
     * The KOG block has eight checks; there is no ZhengRong or Player method for this game, so
     * those tabs have no switch here.
     */
    public static boolean isShowMatchKOGOuts() {
        return isShowById(ConfigId.getMatchKOGOuts());
    }

    public static boolean isShowMatchKOGChat() {
        return isShowById(ConfigId.getMatchKOGChat());
    }

    public static boolean isShowMatchKOGLive() {
        return isShowById(ConfigId.getMatchKOGLive());
    }

    public static boolean isShowMatchKOGOdds() {
        return isShowById(ConfigId.getMatchKOGOdds());
    }

    public static boolean isShowMatchKOGData() {
        return isShowById(ConfigId.getMatchKOGData());
    }

    public static boolean isShowMatchKOGLeague() {
        return isShowById(ConfigId.getMatchKOGLeague());
    }

    public static boolean isShowMatchKOGVideo() {
        return isShowById(ConfigId.getMatchKOGVideo());
    }

    public static boolean isShowMatchKOGAima() {
        return isShowById(ConfigId.getMatchKOGAima());
    }

    /**
     * The CSGO block has eleven checks: it adds Log and Maps, keeps Player, and has no ZhengRong
     * method.
     */
    public static boolean isShowMatchCSGOOuts() {
        return isShowById(ConfigId.getMatchCSGOOuts());
    }

    public static boolean isShowMatchCSGOChat() {
        return isShowById(ConfigId.getMatchCSGOChat());
    }

    public static boolean isShowMatchCSGOLive() {
        return isShowById(ConfigId.getMatchCSGOLive());
    }

    public static boolean isShowMatchCSGOLog() {
        return isShowById(ConfigId.getMatchCSGOLog());
    }

    public static boolean isShowMatchCSGOMaps() {
        return isShowById(ConfigId.getMatchCSGOMaps());
    }

    public static boolean isShowMatchCSGOPlayer() {
        return isShowById(ConfigId.getMatchCSGOPlayer());
    }

    public static boolean isShowMatchCSGOOdds() {
        return isShowById(ConfigId.getMatchCSGOOdds());
    }

    public static boolean isShowMatchCSGOData() {
        return isShowById(ConfigId.getMatchCSGOData());
    }

    public static boolean isShowMatchCSGOLeague() {
        return isShowById(ConfigId.getMatchCSGOLeague());
    }

    public static boolean isShowMatchCSGOVideo() {
        return isShowById(ConfigId.getMatchCSGOVideo());
    }

    public static boolean isShowMatchCSGOAima() {
        return isShowById(ConfigId.getMatchCSGOAima());
    }
}
