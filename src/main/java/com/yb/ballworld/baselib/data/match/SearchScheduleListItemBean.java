/*
 * Holds one match row for the search screen's schedule list. Gson can fill it from JSON keys named
 * in @SerializedName, a constructor can copy and parse a MatchInfo, or the full argument
 * constructor can set it. The fields are public, and most also have a getter and setter, so both
 * routes read and write the same value. Nothing is checked or derived, and values pass through
 * unchanged except for the string-to-number conversions in the MatchInfo constructor.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;

/**
 * @Description 搜索界面赛程清单列表对象
 */
public class SearchScheduleListItemBean {

    /**
     * Full team names are mapped only from JSON. Neither constructor fills them and no accessor
     * exposes them, so they stay null unless the JSON carries these keys. The MatchInfo
     * constructor writes host and guest names into homeTeamName and awayTeamName instead.
     */
    @SerializedName("guestTeamFullName")
    public String guestTeamFullName;

    @SerializedName("hostTeamFullName")
    public String hostTeamFullName;

    //比赛已进行时间
    @SerializedName("timePlayed")
    public long timePlayed;

    //比赛ID
    @SerializedName("matchId")
    public int matchId;

    @SerializedName("animUrl")
    public String animUrl;

    //比赛时间(时间戳)
    @SerializedName("matchTime")
    public long matchTime;

    //主队名称
    @SerializedName("homeTeamName")
    public String homeTeamName;

    //客队名称
    @SerializedName("awayTeamName")
    public String awayTeamName;

    //联赛名称
    @SerializedName("leagueName")
    public String leagueName;

    //联赛级别颜色
    @SerializedName("leagueLevelColor")
    public String leagueLevelColor;

    //主队比分
    @SerializedName("homeTeamScore")
    public int homeTeamScore;

    //客队比分
    @SerializedName("awayTeamScore")
    public int awayTeamScore;

    //状态
    @SerializedName("status")
    public int status;

    //状态名
    @SerializedName("statusName")
    public String statusName;

    //轮次名称
    @SerializedName("roundType")
    public String roundType;

    //是否热门
    @SerializedName("ishot")
    public int ishot;

    //主队logo
    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;

    //客队logo
    @SerializedName("guestTeamLogo")
    public String guestTeamLogo;

    @SerializedName("lmtMode")
    public int lmtMode;

    //是否有直播
    @SerializedName("hasLive")
    public int hasLive;

    //是否有视频
    @SerializedName("hasVid")
    public int hasVid;

    //是否有情报
    @SerializedName("hasTips")
    public int hasTips;

    //是否有预言
    @SerializedName("hasProphecy")
    public int hasProphecy;

    //主播Logo
    @SerializedName("anchorLogo")
    public String anchorLogo;

    //体育类型
    @SerializedName("sportType")
    public int sportType;
    //是否进入竞彩
    @SerializedName("isJc")
    public int isJc;
    //是否进入五大联赛
    @SerializedName("isFive")
    public int isFive;
    //竞彩期数
    @SerializedName("jcIssue")
    public String jcIssue;
    //竞彩轮次
    @SerializedName("jcRound")
    public String jcRound;
    //赔率
    @SerializedName("odds")
    public String odds;

    //收藏
    @SerializedName("focus")
    public int focus;

    /**
     * Filled from JSON, by the MatchInfo constructor or by setStatusCode, and kept apart from
     * status. The full argument constructor has no parameter for it, so objects built that way
     * keep 0 here.
     */
    @SerializedName("statusCode")
    public int statusCode;

    /**
     * Leaves every field at its Java default (null or 0), and Gson can create the object through
     * it before setting fields by reflection.
     */
    public SearchScheduleListItemBean() {
    }

    /**
     * Copies a MatchInfo field by field, converting its string values to numbers. The steps run in
     * order inside one try, so the first failure skips the rest. The strings are copied first and
     * survive, but any number after the failing one stays 0. Example: if getHostTeamScore()
     * returns "", sportType and matchId are set, while homeTeamScore, awayTeamScore, status,
     * statusCode and matchTime remain 0. A null itemBean leaves every field at its default.
     */
    public SearchScheduleListItemBean(MatchInfo itemBean) {
        try {
            homeTeamName = itemBean.getHostTeamName();//主队名称
            awayTeamName = itemBean.getGuestTeamName();//客队名称
            hostTeamLogo = itemBean.getHostTeamLogo();//主队logo
            guestTeamLogo = itemBean.getGuestTeamLogo();//客队logo
            leagueName = itemBean.getLeagueName();//联赛名称
            // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
            // out-of-range text such as "3000000000", and the catch below absorbs it.
            sportType = Integer.parseInt(itemBean.getSportType());//体育类型
            matchId = Integer.parseInt(itemBean.getMatchId());//比赛ID
            homeTeamScore = Integer.parseInt(itemBean.getHostTeamScore());//主队比分
            awayTeamScore = Integer.parseInt(itemBean.getGuestTeamScore());//客队比分
            status = Integer.parseInt(itemBean.getStatus());//状态
            statusCode = Integer.parseInt(itemBean.getStatusCode());//状态code
            // Parsed as long because a timestamp can exceed int range, and stored as given with no
            // unit conversion.
            matchTime = Long.parseLong(itemBean.getMatchTime());//比赛时间(时间戳)
        } catch (Exception e) {
            // The exception is only printed, and the constructor still returns normally with
            // whatever fields were set before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Sets the 28 given values one to one, in parameter order. timePlayed, statusCode and the two
     * full team names have no parameter and stay at their defaults (0 or null). Many adjacent
     * parameters share the type int or String, so two swapped arguments still compile and land in
     * the wrong fields.
     */
    public SearchScheduleListItemBean(int matchId, String animUrl, long matchTime, String homeTeamName, String awayTeamName, String leagueName, String leagueLevelColor, int homeTeamScore, int awayTeamScore, int status, String statusName, String roundType, int ishot, String hostTeamLogo, String guestTeamLogo, int lmtMode, int hasLive, int hasVid, int hasTips, int hasProphecy, String anchorLogo, int sportType, int isJc, int isFive, String jcIssue, String jcRound, String odds, int focus) {
        this.matchId = matchId;
        this.animUrl = animUrl;
        this.matchTime = matchTime;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.leagueName = leagueName;
        this.leagueLevelColor = leagueLevelColor;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.status = status;
        this.statusName = statusName;
        this.roundType = roundType;
        this.ishot = ishot;
        this.hostTeamLogo = hostTeamLogo;
        this.guestTeamLogo = guestTeamLogo;
        this.lmtMode = lmtMode;
        this.hasLive = hasLive;
        this.hasVid = hasVid;
        this.hasTips = hasTips;
        this.hasProphecy = hasProphecy;
        this.anchorLogo = anchorLogo;
        this.sportType = sportType;
        this.isJc = isJc;
        this.isFive = isFive;
        this.jcIssue = jcIssue;
        this.jcRound = jcRound;
        this.odds = odds;
        this.focus = focus;
    }

    /**
     * The accessors below read and write the public fields directly with no validation, so a
     * setter and a direct field assignment have the same effect.
     */
    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getJcIssue() {
        return jcIssue;
    }

    public void setJcIssue(String jcIssue) {
        this.jcIssue = jcIssue;
    }

    public String getJcRound() {
        return jcRound;
    }

    public void setJcRound(String jcRound) {
        this.jcRound = jcRound;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public int getHasLive() {
        return hasLive;
    }

    public void setHasLive(int hasLive) {
        this.hasLive = hasLive;
    }

    public int getHasProphecy() {
        return hasProphecy;
    }

    /**
     * timePlayed is set only from JSON or by this setter, because neither constructor assigns it.
     */
    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setHasProphecy(int hasProphecy) {
        this.hasProphecy = hasProphecy;
    }

    public int getHasTips() {
        return hasTips;
    }

    public void setHasTips(int hasTips) {
        this.hasTips = hasTips;
    }

    public int getHasVid() {
        return hasVid;
    }

    public void setHasVid(int hasVid) {
        this.hasVid = hasVid;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public int getIsFive() {
        return isFive;
    }

    public void setIsFive(int isFive) {
        this.isFive = isFive;
    }

    public int getIsJc() {
        return isJc;
    }

    public void setIsJc(int isJc) {
        this.isJc = isJc;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public void setLeagueLevelColor(String leagueLevelColor) {
        this.leagueLevelColor = leagueLevelColor;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getLmtMode() {
        return lmtMode;
    }

    public void setLmtMode(int lmtMode) {
        this.lmtMode = lmtMode;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public void setAnchorLogo(String anchorLogo) {
        this.anchorLogo = anchorLogo;
    }

}
