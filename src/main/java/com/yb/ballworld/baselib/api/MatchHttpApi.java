package com.yb.ballworld.baselib.api;

import com.google.gson.Gson;
import com.yb.ballworld.common.api.BaseHttpApi;

// URL path constants for match, league, team, player and odds endpoints.
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Every constant that is built from PREFIX sits under this path segment, so changing it moves
     * all of those endpoints together. Paths written as plain literals, such as MATCH_PLAY and the
     * anchor, emulator and esport paths, do not follow a change here.
     */
    static final String PREFIX = "/qiutx-score";

    /**
     * The path segment is spelled "prase", and the URL must keep that spelling exactly as written,
     * because the server resolves the path as literal text.
     */
    private static final String MATCH_PHRASEvent = PREFIX +"/v1/match/event/prase";//最新信息

    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = PREFIX +"/v10/queryAllByStatus"; //根据比赛状态列表获取基本信息（v10）

    public static final String MATCH_QUERY_ODDS_BOOK = PREFIX +"/v9/queryOddsBook"; //根据赔率公司id获取实时数据

    public static final String SETTING_QUERY_PUSH_LIST =PREFIX +"/v1/match/push/set/list"; //查询联赛推送设置列表

    public static final String SETTING_SET_CANCEL_PUSH =PREFIX +"/v1/set/match/push"; //设置取消推送

    public static final  String MATCH_LIST_STATIC_INFO= PREFIX +"/v1/app/match/list/info";

    public static final  String MATCH_LIST_ODDS= PREFIX +"/v1/app/match/list/odds";

    public static final  String MATCH_LIST_EXTENDS= PREFIX +"/v1/app/match/list/extends";

    public static final  String MATCH_LIST_PERIOD= PREFIX +"/v1/app/match/list/period";

    public static final  String MATCH_LIST_FOLLOW_EVENTS= PREFIX +"/v1/app/match/follow/events";

    public static final String MATCH_HOT_SCHEDULE_LIST= PREFIX +"/v1/app/match/hotTag";

    public static final String MATCH_HOT_SEARCH= PREFIX +"/v1/app/searchMatch";

    private static final String MATCH_CONTRAST_SOCCER = PREFIX +"/v5/match/contrast/soccer";

    private static final String MATCH_EVENT_ALL = PREFIX +"/soccer/match/events";//接多个参数

    private static final String MATCH_EVENT_PROGRESS_BAR = PREFIX +"/v8/queryMatchEventProgressBar";//主客队事件数量统计进度条

    private static final String MATCH_EVENT_PROGRESS_BAR_1 = PREFIX +"/v9/queryMatchEventProgressBar";

    private static final String MATCH_EVENT_PROGRESS_BAR_2 = PREFIX +"/app/soccer/match/trendChart";

    private static final String MATCH_PHRASE_V8 = PREFIX +"/v8/queryMatchPhrase";//最新信息

    private static final String MATCH_PHRASE = PREFIX +"/v7/queryMatchPhrase";//最新信息

    private static final String MATCH_PHRASE_INCREASE = PREFIX +"/v1/increment/queryMatchPhrase";//增量

    /**
     * This is a String.format template. The uppercase %S turns the argument into upper case, so a
     * lowercase type id is sent in upper case. MATCH_HAS_TIPS below uses %s, which keeps the case
     * as given.
     */
    public static final String MATCH_TIPS_LIST =PREFIX +"/v1/tips/list/%S"; //贴士类型列表

    /**
     * This template is filled with String.format. Requesting it without formatting sends a literal
     * "%s" in the path.
     */
    public static final String MATCH_HAS_TIPS = PREFIX +"/v1/tips/%s";//是否存在贴士记录

    private static final String MATCH_LINE_UP =PREFIX +"/soccer/match/lineup/new";//球阵

    /**
     * This path repeats the "/qiutx-score" text rather than using PREFIX, so it will not follow a
     * change to PREFIX.
     */
    public static final String MATCH_PLAY = "/qiutx-score/v5/match/match";//比分更新

    public static final String API_GET_FB_TREND_MATCH = PREFIX +"/v9/queryMatchOddTrend";//亚盘即时  欧赔即时

    private static final String API_GET_BB_FEN_CHA = PREFIX +"/v10/match/gapStat";//篮球分差分布

    public static final String API_GET_BB_SINGLE_SCORE = PREFIX +"/v10/match/quarterStat";//篮球单双分布

    public static final String API_GET_FB_HOT_SCORE_BOTTOM = PREFIX +"/v10/match/bestStat";//足球双方最佳数据

    public static final String API_GET_BB_LEAGUE_POINT = PREFIX +"/v8/queryMatchLeagueRank/basketball";//篮球联赛积分榜

    public static final String API_GET_FB_LEAGUE_POINT = PREFIX +"/v8/queryMatchLeagueRank";//足球联赛积分榜

    public static final String API_GET_FB_BO_DAN = PREFIX +"/v9/queryCorrectScoreStat";//波胆

    public static final String API_GET_FB_GOAL_NUM = PREFIX +"/v10/queryGoalStatRate";//进球数

    public static final String API_GET_FB_GOAL_DISTRIBUTION = PREFIX +"/v9/queryGoalStat";//足球进球分布

    public static final String API_GET_FB_GOAL_CCRNER = PREFIX +"/v9/queryCornerKicksRate";//足球角球分布

    public static final String API_GET_FB_HISTORY_MATCH = PREFIX +"/v4/team/hostAndGuest";//主客数据、交锋历史

    public static final String API_GET_FB_RECENT_MATCH = PREFIX +"/v4/team/recentRecords";//主客队最近战绩

    public static final String API_GET_BB_RECENT_MATCH = PREFIX +"/v4/team/recentRecords/basketball";//篮球主客队最近战绩

    public static final String API_GET_FB_FEATURE_MATCH = PREFIX +"/v4/team/uncoming3";//足球接下来三场比赛

    public static final String API_GET_FB_INDEX = PREFIX +"/v5/odds/getOdds";// 指数页面

    public static final String API_GET_FB_INDEX_DETAIL = PREFIX +"/v5/odds/getOddsLog";//指数公司的详情

    /**
     * The reset, query and update user-book paths have no version segment, unlike most paths in
     * this class. Adding one would change the route.
     */
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = PREFIX +"/reset/user/book";//重置自己的收藏

    public static final String API_GET_FB_INDEX_MY_BOOK = PREFIX +"/query/user/book";//查询我的收藏

    public static final String API_GET_FB_INDEX_MORE_COMPANY = PREFIX +"/query/my/book";//更多公司

    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = PREFIX +"/update/user/book";//更多公司提交收藏

    public static final String API_ODDS_FILTER_SEARCH =PREFIX +"/v2/odds/filter/search";//联赛赔率筛选比赛列表

    public static final String MATCH_TENNIS_STATICS = PREFIX +"/match/contrast/tennis/statics";//网球统计列表


    private static final String GET_INTEGRAL_TABS = PREFIX +"/data/bank/soccer/integral/seasonStage";//积分赛程

    private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST = PREFIX +"/data/bank/soccer/integral/integralRank";//积分列表

    /**
     * This path is the same as URL_MATCH_LIB_Rank_extend. Editing one of them leaves the other
     * pointing at the old route.
     */
    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = PREFIX +"/data/bank/soccer/season/extend";//赛季附加信息

    private static final String GET_INTEGRAL_PROMOTION_LIST = PREFIX +"/data/bank/soccer/integral/promotionChart";//升级图表

    public static final String URL_MATCH_LIB_LIST = PREFIX +"/v10/followTournament/all";//数据中心主界面国家联赛列表

    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX +"/v10/followTournament/list";//数据中心已关注列表

    private static final String URL_MATCH_LIB_DATA_TAB = PREFIX +"/v10/dataStat/type";//数据中心数据查询tab列表

    private static final String URL_MATCH_LIB_DATA_TAB2 = PREFIX +"/data/bank/soccer/data/type";//数据中心数据查询tab列表(新)

    private static final String URL_MATCH_LIB_DATA_LIST = PREFIX +"/v11/dataStat";//数据中心数据查询列表

    private static final String URL_MATCH_LIB_DATA_LIST2 = PREFIX +"/data/bank/soccer/data/stat";//数据中心数据查询列表(新)

    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX +"/v10/bestStat";//数据中心最佳列表

    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX +"/data/bank/soccer/schedule/round/select";//赛程轮次选择列表

    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX +"/data/bank/basketball/schedule/round/select";//赛程轮次选择列表(篮球)


    private static final String URL_MATCH_LIB_Activity_Rank_Club = PREFIX +"/data/bank/soccer/worldRank/clubRank";//世界排名列表


    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball = PREFIX +"/data/bank/basketball/worldRank/countryRank";//世界排名列表(国家 篮球)
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football = PREFIX +"/data/bank/soccer/worldRank/countryRank";//世界排名列表(国家 足球)
    private static final String URL_MATCH_LIB_Activity_Rank_Select = PREFIX +"/data/bank/soccer/worldRank/clubRank/select";//世界排名列表

    private static final String URL_MATCH_LIB_Rank_Fifa = PREFIX +"/data/bank/soccer/info/fifaRank";//Fifa排名

    private static final String URL_MATCH_LIB_Rank_Player = PREFIX +"/data/bank/soccer/info/valueRank";//球员身价

    /**
     * This path is the same as GET_INTEGRAL_CURRENT_TAB_APPEND_INFO.
     */
    private static final String URL_MATCH_LIB_Rank_extend = PREFIX +"/data/bank/soccer/season/extend";//赛季信息

    private static final String URL_MATCH_LIB_basketball_extend = PREFIX +"/data/bank/basketball/season/extend";//篮球赛季信息

    private static final String URL_MATCH_LIB_SEASON_DETAIL =PREFIX +"/v9/league/info";//赛季详情

    /**
     * This path uses an uppercase "V10", while most paths use "v10". The literal case is what gets
     * requested, so normalising it changes the URL.
     */
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST =PREFIX +"/V10/survey/best";// 赛季最佳数据


    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = PREFIX +"/v10/followTournament/set";//保存数据中心关注赛事列表

    public static final String URL_HOT_SEARCH = PREFIX +"/v10/followTournament/hot";

    public static final String URL_KEY_SEARCH = PREFIX +"/v10/followTournament/key";


    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX +"/v10/bestStat/type";//最佳列表

    /**
     * This is an uppercase "V10" path, the same as the other survey endpoints.
     */
    private static final String URL_MATCH_LIB_INFO = PREFIX +"/V10/survey/info";//赛季信息

    private static final String URL_MATCH_LIB_INFO_STAT = PREFIX +"/V10/survey/stat";//赛季详情

    /**
     * This path uses its own service root rather than PREFIX, so it will not follow a change to
     * PREFIX.
     */
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST =  "/dqiu-esport-score/data/api/v1/game/tournament/data/list";//电竞数据页面

    public static final String URL_MATCH_FOOTBALL_THIS_SEASON = PREFIX +"/v9/queryTeamSeasonStat4List";//足球本赛季 列表

    public static final String URL_MATCH_FOOTBALL_THIS_MATCH =PREFIX + "/v9/queryTeamSeasonStat4ListWithMatchId";//足球本场比赛 列表


    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = PREFIX +"/add/follow/hot/tournament";//添加关注联赛
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = PREFIX +"/remove/follow/hot/tournament";//移除关注联赛

    // 赛程详情
    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX +"/data/bank/soccer/schedule/round/detail";//赛程列表

    private static final String URL_SCHEDULE_MATCH_LIST_Basketball = PREFIX +"/data/bank/basketball/schedule/round/detail";//赛程列表

    /** 足球****/
    /**
     * 概况-数据
     */
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_DIGITAL = PREFIX + "/data/bank/soccer/team/survey/digital";
    /**
     * 概况-基本信息
     */
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_INFO = PREFIX + "/data/bank/soccer/team/survey/info";
    /**
     * 概况-赛程
     */
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_SCHEDULE = PREFIX + "/data/bank/soccer/team/survey/schedule";
    /**
     * 概况-转会记录
     */
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_PLAYERTRANSFER = PREFIX + "/data/bank/soccer/team/survey/playerTransfer";
    /**
     * 最近战绩,赛程/赛果
     */
    public static final String DATA_BANK_SOCCER_TEAM_TABSELECT = PREFIX + "/data/bank/soccer/team/tabSelect";
    /**
     * 最近战绩, 进攻、防守、控制
     */
    public static final String DATA_BANK_SOCCER_TEAM_DATA_STAT = PREFIX + "/data/bank/soccer/team/data/stat";
    /**
     * 最近战绩, 近x场，近x个月，近x赛季，主客
     */
    public static final String DATA_BANK_SOCCER_TEAM_TIMESELECT = PREFIX + "/data/bank/soccer/team/timeSelect";
    /**
     * 赛程明细
     */
    public static final String DATA_BANK_SOCCER_TEAM_SCHEDULE_DETAL = PREFIX + "/data/bank/soccer/team/schedule/detail";
    /**
     * 附录转会记录
     */
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER = PREFIX + "/data/bank/soccer/team/addendum/playerTransfer";
    /**
     * 附录转会记录，转会类型，全部 ，转入  ，转出
     */
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER_SELECT = PREFIX + "/data/bank/soccer/team/addendum/playerTransfer/select";
    /**
     * 教练信息
     */
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_COACH = PREFIX + "/data/bank/soccer/team/lineup/coach";
    /**
     * 球员信息
     */
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_PLAYER = PREFIX + "/data/bank/soccer/team/lineup/player";
    /**
     * 阵容筛选，位置选择
     */
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_SELECT = PREFIX + "/data/bank/soccer/team/lineupSelect";
    /**
     * 关注球队
     */
    public static final String DATA_BANK_SOCCER_TEAM_TEAMFOLLOW = PREFIX + "/data/bank/soccer/team/teamFollow";
    /**
     * 取消关注球队
     */
    public static final String DATA_BANK_SOCCER_TEAM_TEAMUNFOLLOW = PREFIX + "/data/bank/soccer/team/teamUnFollow";
    /**
     * 球队基本信息
     */
    public static final String DATA_BANK_SOCCER_TEAM_BASEINFO = PREFIX + "/data/bank/soccer/team/baseInfo";

    /****************************************************** 篮球 *******************************************************/

    /**
     * 球员信息
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_LINEUP_PLAYER = PREFIX + "/data/bank/basketball/team/lineup/player";
    /**
     * 球员数据统计
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT = PREFIX + "/data/bank/basketball/team/player/data/stat";
    /**
     * 阵容
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP = PREFIX + "/data/bank/basketball/team/survey/playerLineup";
    /**
     * 球队阵容大小
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP_SIZE = PREFIX + "/data/bank/basketball/team/survey/playerLineupSize";

    /**
     * 积分排名-tab
     */
    public static final String BASKETBALL_RANK_SEASONSTAGE = PREFIX + "/data/bank/basketball/rank/seasonStage";
    /**
     * 积分排名-积分榜
     */
    public static final String BASKETBALL_TEAM_RANK = PREFIX + "/data/bank/basketball/team/rank";
    /**
     * 积分排名-晋级对阵
     */
    public static final String BASKETBALL_RANK_PROMOTION_CHART = PREFIX + "/data/bank/basketball/rank/promotionChart";
    /**
     * 最佳数据-统计数据
     */
    public static final String BASKETBALL_STAT_BEST = PREFIX + "/data/bank/basketball/best/stat";
    /**
     * 最佳数据-类型数据
     */
    public static final String BASKETBALL_BANK_BEST = PREFIX + "/data/bank/basketball/best/type";

    /**
     * 标签列表（按字母）
     */
    public static final String INFO_INDEX_LABLE_LIST_LETTER = PREFIX + "/lable/list/letter";
    /** 数据中心 end**/

    /**
     * 球员首页
     */
    public static final String DATA_FOOTBALL_PLAYER_INFO = PREFIX + "/app/data/bank/soccer/player/detail";

    public static final String DATA_FOOTBALL_PLAYER_ABILITY = PREFIX + "/app/data/bank/soccer/player/ability";

    public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = PREFIX + "/app/data/bank/soccer/player/career/stat";

    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = PREFIX + "/app/data/bank/soccer/player/recent/match/timeSelect";

    /**
     * Despite the BASKETBALL in its name, this constant points at the soccer player recent-match
     * path.
     */
    public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = PREFIX + "/app/data/bank/soccer/player/recent/match";

    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = PREFIX + "/app/data/bank/soccer/player/transfer";

    /*** NBA球员 ***/
    /**
     * 球员首页
     */
    public static final String DATA_BASKETBALL_PLAYER_INFO = PREFIX + "/app/data/bank/basketball/player/detail";

    public static final String DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT = PREFIX + "/app/data/bank/basketball/player/recent/match/timeSelect";

    public static final String DATA_BASKETBALL_PLAYER_RECENT_MATCH = PREFIX + "/app/data/bank/basketball/player/recent/match";

    public static final String DATA_BASKETBALL_PLAYER_CAREER_STAT = PREFIX + "/app/data/bank/basketball/player/career/stat";
    /** 球员end ***/

    /**
     * 赛事首页
     */
    private static final String FootBall_HomePage_GaiKuang_MatchData = PREFIX + "/data/bank/soccer/survey/digital";//数据
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = PREFIX + "/data/bank/soccer/survey/info";//赛事资料
    private static final String FootBall_HomePage_GaiKuang_MatchList = PREFIX + "/data/bank/soccer/survey/schedule";//赛事列表

    private static final String BASKETBALL_HOMEPAGE_DIGITAL = PREFIX + "/data/bank/basketball/survey/digital";//赛事数据面板
    private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = PREFIX + "/data/bank/basketball/survey/schedule";//赛事赛程
    private static final String BASKETBALL_HOMEPAGE_MATCH_INFO = PREFIX + "/data/bank/basketball/survey/info";//赛事信息

    //赛事大厅
    public static final String FOOTBALL_BANK_BEST = PREFIX + "/data/bank/soccer/best/type/new"; //排行榜
    public static final String FOOTBALL_STAT_BEST = PREFIX + "/data/bank/soccer/best/stat/new";//最佳

    /**
     * 比赛直播主播列表
     */
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    /**
     * This path is used without PREFIX, so it is a root-level path.
     */
    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";
    /**
     * PREFIX is placed in front of the "/anonymous" segment here, while the live-list paths above
     * use "/anonymous" at the root.
     */
    public static final String ANCHOR_POST_APPOINTMENT_ADD = PREFIX + "/anonymous/v1/app/appointment/add";
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = PREFIX + "/anonymous/v1/app/appointment/cancel";

    /**
     * 模拟器直播数据上报
     */
    private static final String EMULATOR_REPORT = "/qiutx-support/android/emulator/live/data/report";

    private static final String MATCH_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueByCountry";//国家类型列表
    private static final String MATCH_LEAGUE_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueAndCountry";//联赛国家列表
    private static final String MATCH_COUNTRY_FILTER_LIST = PREFIX + "/v2/queryCountryLeft";//赛果筛选国家类型列表

    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY = PREFIX + "/v4/league/queryLeagueAndCountry";//联赛国家搜索列表

    private static final String MATCH_SEASONS_LIST = PREFIX + "/v4/league/seasons";//联赛赛制（vstage）
    private static final String MATCH_FILTER_TAB = PREFIX + "/v9/filter"; //联赛筛选列表
    private static final String MATCH_PLAYER_SHOOTER_RANK = PREFIX + "/v5/player/shooterRank";//球员射手榜排行
    private static final String MATCH_PLAYER_BALL_RANK = PREFIX + "/v6/match/queryTeamRank";//球员球队排行
    private static final String MATCH_TENNIS_EVENT = PREFIX + "/match/tennis/event";//网球事件
    private static final String SCORE_BOARD_LIST = PREFIX + "/v4/league/teamRank";//积分排行榜
    private static final String MATCH_TENNIS_SCORE = PREFIX + "/v5/match/contrast/tennis";//网球比分
    private static final String MATCH_BASEBALL_SCORE = PREFIX + "/v5/match/baseball/score";//棒球比分

    private static final String MATCH_DETAIL_SCHEDULE_ROUND = PREFIX + "/v4/league/round";//详情赛程

    private static final String MATCH_TOURNAMENT_MATCH = PREFIX + "/v9/tournamentMatch/getAll";//例行赛、杯赛列表

    private static final String MATCH_BASKETBALL_CONTRAST = PREFIX + "/v6/match/contrast/basketball";//篮球对比数据

    private static final String MATCH_BASKETBALL_TEAM_STAT =  PREFIX + "/v7/queryBasketballTeamStat";//篮球技术统计（返回球员技术统计）
    private static final String MATCH_BASKETBALL_PLAYER_STAT =  PREFIX + "/v7/queryBasketballPlayerStat";//篮球阵容数据统计
    private static final String MATCH_BASKETBALL_SCORE_DIFF = PREFIX +"/query/score/diff/basketball";//篮球-节分差
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = PREFIX +"/v9/info/match/player/stat/detail";//篮球球员数据统计详情

    private static final String MATCH_TENNIS_CONTRAST = PREFIX + "/v5/match/contrast/tennis/stat";//网球技术统计 标准版本
    /**
     * This is the v6 counterpart of MATCH_TENNIS_CONTRAST, and both stay defined side by side.
     */
    private static final String MATCH_TENNIS_CONTRAST6 = PREFIX + "/v6/match/contrast/tennis/stat";

    private static final String MATCH_INDEX_HISTORY_BET = PREFIX +"/v10/historySameOdd";
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = PREFIX +"/v10/historySameOdd/info";




    public static final String RELATE_LEAGUE_LIST = PREFIX +"/v2/app/getLeagueList";

    public static final String MATCH_LABLE_LIST = PREFIX +"/lable/matchLableList"; //标記列表


    /**
     * This is a per-instance Gson created when the object is built; the shown code does not use
     * it.
     */
    private Gson gson = new Gson();
    

}
