/*
 * Wraps the score backend's HTTP endpoints for the app's score, match-detail, data-centre, player,
 * odds and search screens. Each public method builds an RxHttp GET or JSON/form POST against
 * getBaseUrl(), or getLiveBaseUrl() for the anchor and live-search paths. It parses the body into
 * the matching bean through asResponse, asResponseList or a raw String, and may reshape the result
 * in a map step or in the success consumer. It then hands the result to a ScopeCallback,
 * LifecycleCallback, ApiCallback or LiveDataWrap, and most chains are bound with RxLife.asOnMain
 * to the callback's owner so delivery happens on the main thread within that owner's lifetime.
 * State shared across calls is one Gson instance, the odds-company list cached in SpUtil, the
 * local follow and match-list repositories read during mapping, and the static
 * LiveHttpApi.liveType written whenever match details load.
 */
package com.yb.ballworld.baselib.api;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import androidx.collection.SimpleArrayMap;
import capture.utils.SchedulersUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchPhraseEventBean;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.Action1;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.FilterConfig;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchDetailBallRankBeanItemBean;
import com.yb.ballworld.score.data.MatchDetailShooterRankBean;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import rxhttp.RxHttp;


// URL path constants for match, league, team, player and odds endpoints.
public class MatchHttpApi extends BaseHttpApi {

    /**
     * Path prefix shared by the score endpoints. The request methods further down write their full
     * paths as string literals instead of concatenating these constants, so editing a constant
     * here does not by itself change the URL any method in this class requests; a path change has
     * to be made in both the constant and the literal inside the method.
     */
    static final String PREFIX = "/qiutx-score";

    /**
     * Event-based commentary path, requested by getMatchPhraseEvent; both getMatchPhrase and
     * getMatchPhraseV8 fall back to it when their own phrase list comes back null or empty,
     * passing different sport ids that change the time format and ordering.
     */
    private static final String MATCH_PHRASEvent = PREFIX +"/v1/match/event/prase";//最新信息

    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = PREFIX +"/v10/queryAllByStatus"; //根据比赛状态列表获取基本信息（v10）

    /**
     * Odds-company list path; queryOddsBook requests it and writes the parsed list to SpUtil under
     * the key f_all_company_name, which the cache-first overload reads before deciding whether to
     * call the network at all.
     */
    public static final String MATCH_QUERY_ODDS_BOOK = PREFIX +"/v9/queryOddsBook"; //根据赔率公司id获取实时数据

    /**
     * Read by querySettingPushList with sportId and a userId that is the logged-in uid or, when
     * logged out, the Android id.
     */
    public static final String SETTING_QUERY_PUSH_LIST =PREFIX +"/v1/match/push/set/list"; //查询联赛推送设置列表

    /**
     * setPush posts a JSON body here holding the selected event types together with sportId and
     * the same uid-or-Android-id user value used when the list is read.
     */
    public static final String SETTING_SET_CANCEL_PUSH =PREFIX +"/v1/set/match/push"; //设置取消推送

    public static final  String MATCH_LIST_STATIC_INFO= PREFIX +"/v1/app/match/list/info";

    public static final  String MATCH_LIST_ODDS= PREFIX +"/v1/app/match/list/odds";

    public static final  String MATCH_LIST_EXTENDS= PREFIX +"/v1/app/match/list/extends";

    public static final  String MATCH_LIST_PERIOD= PREFIX +"/v1/app/match/list/period";

    public static final  String MATCH_LIST_FOLLOW_EVENTS= PREFIX +"/v1/app/match/follow/events";

    /**
     * getMatchHotScheduleList posts an empty form to this path and reorders the returned tags,
     * moving locked ones to the front and inserting a synthetic first entry, before delivering
     * them.
     */
    public static final String MATCH_HOT_SCHEDULE_LIST= PREFIX +"/v1/app/match/hotTag";

    /**
     * getHotSearch posts a key here, then fills each result with locally stored full team names
     * and the local follow state before sorting by match time.
     */
    public static final String MATCH_HOT_SEARCH= PREFIX +"/v1/app/searchMatch";

    private static final String MATCH_CONTRAST_SOCCER = PREFIX +"/v5/match/contrast/soccer";

    private static final String MATCH_EVENT_ALL = PREFIX +"/soccer/match/events";//接多个参数

    /**
     * v8 progress-bar path; getMatchEventProgressBar requests it with matchId and parses a list of
     * FootballMatchEventProgressBarBean.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR = PREFIX +"/v8/queryMatchEventProgressBar";//主客队事件数量统计进度条

    private static final String MATCH_EVENT_PROGRESS_BAR_1 = PREFIX +"/v9/queryMatchEventProgressBar";

    /**
     * getMatchEventProgressBar1 reads this trend-chart path, not the v9 progress-bar path above,
     * and parses a single FootballMatchEventProgress instead of a list.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_2 = PREFIX +"/app/soccer/match/trendChart";

    /**
     * getMatchPhraseV8 reads this path; an empty answer falls back to the event path with sport id
     * 1.
     */
    private static final String MATCH_PHRASE_V8 = PREFIX +"/v8/queryMatchPhrase";//最新信息

    /**
     * getMatchPhrase reads this path; an empty answer falls back to the event path with sport id
     * 2.
     */
    private static final String MATCH_PHRASE = PREFIX +"/v7/queryMatchPhrase";//最新信息

    /**
     * getMatchPhraseIncrease sends matchId together with the last phrase id the caller already
     * holds, under the parameter name id.
     */
    private static final String MATCH_PHRASE_INCREASE = PREFIX +"/v1/increment/queryMatchPhrase";//增量

    /**
     * In String.format, %S upper-cases the formatted argument; getMatchTipsList passes an integer
     * match id, whose digits are unaffected, so the result is the same as with %s.
     */
    public static final String MATCH_TIPS_LIST =PREFIX +"/v1/tips/list/%S"; //贴士类型列表

    /**
     * getMatchItemWithTip formats the match id into this path rather than a query parameter and
     * parses the body as an Integer.
     */
    public static final String MATCH_HAS_TIPS = PREFIX +"/v1/tips/%s";//是否存在贴士记录

    private static final String MATCH_LINE_UP =PREFIX +"/soccer/match/lineup/new";//球阵

    /**
     * Match-detail path, written without PREFIX but resolving to the same prefix; getMatchPlayInfo
     * and getMatchPlayPlaceInfo request it with id and userId and then set the follow flag from
     * local storage.
     */
    public static final String MATCH_PLAY = "/qiutx-score/v5/match/match";//比分更新

    /**
     * Shared by getPLMath and getFBTrends; both take the body as a raw String, and getFBTrends
     * converts it with a function supplied by the caller.
     */
    public static final String API_GET_FB_TREND_MATCH = PREFIX +"/v9/queryMatchOddTrend";//亚盘即时  欧赔即时

    private static final String API_GET_BB_FEN_CHA = PREFIX +"/v10/match/gapStat";//篮球分差分布

    public static final String API_GET_BB_SINGLE_SCORE = PREFIX +"/v10/match/quarterStat";//篮球单双分布

    public static final String API_GET_FB_HOT_SCORE_BOTTOM = PREFIX +"/v10/match/bestStat";//足球双方最佳数据

    public static final String API_GET_BB_LEAGUE_POINT = PREFIX +"/v8/queryMatchLeagueRank/basketball";//篮球联赛积分榜

    public static final String API_GET_FB_LEAGUE_POINT = PREFIX +"/v8/queryMatchLeagueRank";//足球联赛积分榜

    /**
     * getFBHostScoreTopData reads this as a String and leaves turning it into rows of Bodan to the
     * caller's function.
     */
    public static final String API_GET_FB_BO_DAN = PREFIX +"/v9/queryCorrectScoreStat";//波胆

    public static final String API_GET_FB_GOAL_NUM = PREFIX +"/v10/queryGoalStatRate";//进球数

    public static final String API_GET_FB_GOAL_DISTRIBUTION = PREFIX +"/v9/queryGoalStat";//足球进球分布

    public static final String API_GET_FB_GOAL_CCRNER = PREFIX +"/v9/queryCornerKicksRate";//足球角球分布

    /**
     * Used for head-to-head data by both getFBHistory and getBBHistory; the two methods send the
     * caller's map unchanged and differ only in the bean the response is parsed into.
     */
    public static final String API_GET_FB_HISTORY_MATCH = PREFIX +"/v4/team/hostAndGuest";//主客数据、交锋历史

    public static final String API_GET_FB_RECENT_MATCH = PREFIX +"/v4/team/recentRecords";//主客队最近战绩

    public static final String API_GET_BB_RECENT_MATCH = PREFIX +"/v4/team/recentRecords/basketball";//篮球主客队最近战绩

    public static final String API_GET_FB_FEATURE_MATCH = PREFIX +"/v4/team/uncoming3";//足球接下来三场比赛

    /**
     * getIndex requests this with matchId and userId and hands the raw String to the caller's
     * function, which builds the per-type map.
     */
    public static final String API_GET_FB_INDEX = PREFIX +"/v5/odds/getOdds";// 指数页面

    /**
     * getIndexDetail requests this with bookId and typeId, then rewrites slash values for type ids
     * "1" and "121".
     */
    public static final String API_GET_FB_INDEX_DETAIL = PREFIX +"/v5/odds/getOddsLog";//指数公司的详情

    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = PREFIX +"/reset/user/book";//重置自己的收藏

    public static final String API_GET_FB_INDEX_MY_BOOK = PREFIX +"/query/user/book";//查询我的收藏

    public static final String API_GET_FB_INDEX_MORE_COMPANY = PREFIX +"/query/my/book";//更多公司

    /**
     * comitBook posts a hand-built JSON body here whose list array carries bookId, isTop, addTime
     * and isDefault for each company.
     */
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = PREFIX +"/update/user/book";//更多公司提交收藏

    /**
     * getOddsFilter requests this with status, date and the football odds company id held in
     * Constants.ScoreSetConstant.
     */
    public static final String API_ODDS_FILTER_SEARCH =PREFIX +"/v2/odds/filter/search";//联赛赔率筛选比赛列表

    /**
     * getTenisMatchStatis requests this and reads the keys "0" to "6" of the returned object, each
     * as one statistics bean.
     */
    public static final String MATCH_TENNIS_STATICS = PREFIX +"/match/contrast/tennis/statics";//网球统计列表


    private static final String GET_INTEGRAL_TABS = PREFIX +"/data/bank/soccer/integral/seasonStage";//积分赛程

    private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST = PREFIX +"/data/bank/soccer/integral/integralRank";//积分列表

    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = PREFIX +"/data/bank/soccer/season/extend";//赛季附加信息

    private static final String GET_INTEGRAL_PROMOTION_LIST = PREFIX +"/data/bank/soccer/integral/promotionChart";//升级图表

    /**
     * getMatchLib passes continent and sportId to this path and parses a list of MatchLibGroup.
     */
    public static final String URL_MATCH_LIB_LIST = PREFIX +"/v10/followTournament/all";//数据中心主界面国家联赛列表

    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX +"/v10/followTournament/list";//数据中心已关注列表

    private static final String URL_MATCH_LIB_DATA_TAB = PREFIX +"/v10/dataStat/type";//数据中心数据查询tab列表

    private static final String URL_MATCH_LIB_DATA_TAB2 = PREFIX +"/data/bank/soccer/data/type";//数据中心数据查询tab列表(新)

    private static final String URL_MATCH_LIB_DATA_LIST = PREFIX +"/v11/dataStat";//数据中心数据查询列表

    /**
     * getMatchDataList requests this newer stat path, not the v11 path above, adding statType to
     * the caller's map.
     */
    private static final String URL_MATCH_LIB_DATA_LIST2 = PREFIX +"/data/bank/soccer/data/stat";//数据中心数据查询列表(新)

    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX +"/v10/bestStat";//数据中心最佳列表

    /**
     * getRoundList picks this path for sportType 1 and the basketball path below for sportType 2.
     */
    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX +"/data/bank/soccer/schedule/round/select";//赛程轮次选择列表

    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX +"/data/bank/basketball/schedule/round/select";//赛程轮次选择列表(篮球)


    private static final String URL_MATCH_LIB_Activity_Rank_Club = PREFIX +"/data/bank/soccer/worldRank/clubRank";//世界排名列表


    /**
     * getRankAllData uses this path for type 3, the football country path for type 2 and the
     * club-rank path for type 1.
     */
    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball = PREFIX +"/data/bank/basketball/worldRank/countryRank";//世界排名列表(国家 篮球)
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football = PREFIX +"/data/bank/soccer/worldRank/countryRank";//世界排名列表(国家 足球)
    private static final String URL_MATCH_LIB_Activity_Rank_Select = PREFIX +"/data/bank/soccer/worldRank/clubRank/select";//世界排名列表

    private static final String URL_MATCH_LIB_Rank_Fifa = PREFIX +"/data/bank/soccer/info/fifaRank";//Fifa排名

    private static final String URL_MATCH_LIB_Rank_Player = PREFIX +"/data/bank/soccer/info/valueRank";//球员身价

    private static final String URL_MATCH_LIB_Rank_extend = PREFIX +"/data/bank/soccer/season/extend";//赛季信息

    private static final String URL_MATCH_LIB_basketball_extend = PREFIX +"/data/bank/basketball/season/extend";//篮球赛季信息

    private static final String URL_MATCH_LIB_SEASON_DETAIL =PREFIX +"/v9/league/info";//赛季详情

    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST =PREFIX +"/V10/survey/best";// 赛季最佳数据


    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = PREFIX +"/v10/followTournament/set";//保存数据中心关注赛事列表

    public static final String URL_HOT_SEARCH = PREFIX +"/v10/followTournament/hot";

    public static final String URL_KEY_SEARCH = PREFIX +"/v10/followTournament/key";


    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX +"/v10/bestStat/type";//最佳列表

    private static final String URL_MATCH_LIB_INFO = PREFIX +"/V10/survey/info";//赛季信息

    private static final String URL_MATCH_LIB_INFO_STAT = PREFIX +"/V10/survey/stat";//赛季详情

    /**
     * Has no PREFIX; getMatchTournamentList still appends it to getBaseUrl() and marks every
     * returned group as e-sport.
     */
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST =  "/dqiu-esport-score/data/api/v1/game/tournament/data/list";//电竞数据页面

    public static final String URL_MATCH_FOOTBALL_THIS_SEASON = PREFIX +"/v9/queryTeamSeasonStat4List";//足球本赛季 列表

    public static final String URL_MATCH_FOOTBALL_THIS_MATCH =PREFIX + "/v9/queryTeamSeasonStat4ListWithMatchId";//足球本场比赛 列表


    /**
     * addLeagueAttention and removeLeagueAttention post tournamentId, userId and sportType to
     * these two paths with the same body shape.
     */
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = PREFIX +"/add/follow/hot/tournament";//添加关注联赛
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = PREFIX +"/remove/follow/hot/tournament";//移除关注联赛

    // 赛程详情
    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX +"/data/bank/soccer/schedule/round/detail";//赛程列表

    /**
     * getScheduleMatchList uses this path for any sportType other than 1, not just for 2.
     */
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

    public static final String DATA_FOOTBALL_PLAYER_RECENT_MATCH = PREFIX + "/app/data/bank/soccer/player/recent/match";

    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = PREFIX + "/app/data/bank/soccer/player/transfer";

    /*** NBA球员 ***/
    /**
     * 球员首页
     */
    public static final String DATA_BASKETBALL_PLAYER_INFO = PREFIX + "/app/data/bank/basketball/player/detail";

    /**
     * getPlayerCarrerTimeSelect switches between this path and the football timeSelect path on its
     * isBasketBall flag; both parse into MatchLibTeamSeason.
     */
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

    /**
     * The basketball survey methods parse these responses into the football SoccerSurveyDigital
     * and SoccerSurveyInfo beans, so field changes in those beans affect both sports.
     */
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
    /**
     * getMatchAnchors and getESportMatchAnchors resolve these anonymous paths against
     * getLiveBaseUrl(), and postLiveSearch does the same with the search path below.
     */
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";
    /**
     * The appointment paths sit under PREFIX and are resolved against getBaseUrl(), unlike the
     * anonymous anchor and search paths just above.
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
    /**
     * getIntegralList and scoreBoardList both read this path; only getIntegralList adds a type
     * parameter.
     */
    private static final String SCORE_BOARD_LIST = PREFIX + "/v4/league/teamRank";//积分排行榜
    private static final String MATCH_TENNIS_SCORE = PREFIX + "/v5/match/contrast/tennis";//网球比分
    private static final String MATCH_BASEBALL_SCORE = PREFIX + "/v5/match/baseball/score";//棒球比分

    private static final String MATCH_DETAIL_SCHEDULE_ROUND = PREFIX + "/v4/league/round";//详情赛程

    /**
     * getMatchEventFilterTournamentMatchResult sends a caller-built parameter map here and treats
     * error code 200 as a successful empty answer.
     */
    private static final String MATCH_TOURNAMENT_MATCH = PREFIX + "/v9/tournamentMatch/getAll";//例行赛、杯赛列表

    private static final String MATCH_BASKETBALL_CONTRAST = PREFIX + "/v6/match/contrast/basketball";//篮球对比数据

    private static final String MATCH_BASKETBALL_TEAM_STAT =  PREFIX + "/v7/queryBasketballTeamStat";//篮球技术统计（返回球员技术统计）
    private static final String MATCH_BASKETBALL_PLAYER_STAT =  PREFIX + "/v7/queryBasketballPlayerStat";//篮球阵容数据统计
    private static final String MATCH_BASKETBALL_SCORE_DIFF = PREFIX +"/query/score/diff/basketball";//篮球-节分差
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = PREFIX +"/v9/info/match/player/stat/detail";//篮球球员数据统计详情

    private static final String MATCH_TENNIS_CONTRAST = PREFIX + "/v5/match/contrast/tennis/stat";//网球技术统计 标准版本
    /**
     * getMatchTennisContrast reads this v6 path rather than the v5 one above.
     */
    private static final String MATCH_TENNIS_CONTRAST6 = PREFIX + "/v6/match/contrast/tennis/stat";

    /**
     * getIndexHistory and getIndexHistoryAll read these two paths; the first converts handicap
     * values by type, the second returns its rows unchanged.
     */
    private static final String MATCH_INDEX_HISTORY_BET = PREFIX +"/v10/historySameOdd";
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = PREFIX +"/v10/historySameOdd/info";




    /**
     * getRelateLeagueList returns this response unparsed, as a String for the caller to decode.
     */
    public static final String RELATE_LEAGUE_LIST = PREFIX +"/v2/app/getLeagueList";

    public static final String MATCH_LABLE_LIST = PREFIX +"/lable/matchLableList"; //标記列表


    /**
     * Shared by getMatchTennisEvent and getTenisMatchStatis; the other parsing steps in this class
     * create a fresh Gson for each call.
     */
    private Gson gson = new Gson();


    /**
     * app所需要的api 接口路径等美化信息
     */
    public static HashMap<String, String> getApiMap() {
        // Builds a fresh map on every call, keyed by the full request path with PREFIX included
        // and holding a readable label as the value. Putting an existing key again replaces its
        // label, so each path keeps only the last label given to it.
        HashMap<String, String> urlMaps = new HashMap<>();

        urlMaps.put("/qiutx-score/v5/match/match", "获取比赛信息数据");
        urlMaps.put("/qiutx-score/v4/league/seasons", "获取赛事赛季列表");
        urlMaps.put("/qiutx-score/v4/league/queryLeagueAndCountry", "获取赛程搜索结果");
        urlMaps.put("/qiutx-score/v4/league/getLeagueAndCountry", "获取赛事列表");
        urlMaps.put("/qiutx-score/v4/league/getLeagueByCountry", "获取国家赛事列表");
        urlMaps.put("/qiutx-score/v4/league/teamRank", "获取积分榜");
        urlMaps.put("/qiutx-score/v9/queryOddsBook", "获取赔率公司");
        urlMaps.put("/qiutx-score/v10/queryAllByStatus", "获取赛事列表");
        urlMaps.put("/qiutx-score/v9/tournamentMatch/getAll", "获取赛事筛选列表");
        urlMaps.put("/qiutx-score/v5/player/shooterRank", "获取射手排行榜");
        urlMaps.put("/qiutx-score/v6/match/queryTeamRank", "球队榜");
        urlMaps.put("/qiutx-score/v5/match/baseball/score", "查询棒球每盘分数");
        urlMaps.put("/qiutx-score/v5/match/contrast/tennis", "查询网球每盘分数");
        urlMaps.put("/qiutx-score/v5/match/contrast/tennis/stat", "查询网球统计数据");
        urlMaps.put("/qiutx-score/soccer/match/lineup/new", "根据比赛ID查询阵容信息");
        urlMaps.put("/qiutx-score/v7/queryBasketballTeamStat", "篮球比赛球队统计信息");
        urlMaps.put("/qiutx-score/v9/info/match/player/stat/detail", "篮球比赛球员的详细技术统计");
        urlMaps.put("/qiutx-score/v7/queryMatchPhrase", "查询比赛文字直播");
        urlMaps.put("/qiutx-score/v8/queryMatchPhrase", "查询比赛文字直播");
        urlMaps.put("/qiutx-score/v6/match/contrast/basketball", "查询篮球四节比分");
        urlMaps.put("/qiutx-score/v7/queryBasketballPlayerStat", "查询篮球球员技术最高统计");
        urlMaps.put("/qiutx-score/v6/match/contrast/basketball", "查询篮球四节比分");
        urlMaps.put("/qiutx-score/query/score/diff/basketball", "篮球赛况追踪");
        urlMaps.put("/qiutx-score/v1/tips/%s", "是否有情报数据");
        urlMaps.put("/qiutx-score/v1/tips/list/%S", "情报数据列表");
        urlMaps.put("/qiutx-score/v9/queryTeamSeasonStat4ListWithMatchId", "查询队伍本场比赛的球员统计");
        urlMaps.put("/qiutx-score/v9/queryTeamSeasonStat4List", "查询队伍赛季球员统计");
        urlMaps.put("/qiutx-score/v9/queryGoalStat", "足球进球时间分布");
        urlMaps.put("/qiutx-score/v10/queryGoalStatRate", "足球进球数分布");
        urlMaps.put("/qiutx-score/v9/queryCornerKicksRate", "足球进球数分布");
        urlMaps.put("/qiutx-score/v9/queryCorrectScoreStat", "足球进球数分布");
        urlMaps.put("/qiutx-score/v9/queryMatchOddTrend", "足球进球数分布");
        urlMaps.put("/qiutx-score/v4/team/recentRecords/basketball", "篮球走势");
        urlMaps.put("/qiutx-score/v8/queryMatchLeagueRank/basketball", "篮球积分排名");
        urlMaps.put("/qiutx-score/v5/odds/getOdds", "新的指数接口");
        urlMaps.put("/qiutx-score/v5/odds/getOddsLog", "公司获取指数详情");

        urlMaps.put("/qiutx-score/query/user/book", "我的定制");
        urlMaps.put("/qiutx-score/reset/user/book", "我的定制-恢复默认");
        urlMaps.put("/qiutx-score/query/my/book", "更多公司");
        urlMaps.put("/qiutx-score/update/user/book", "添加定制");
        urlMaps.put("/qiutx-score/lable/list/letter", "获取我的定制");
        urlMaps.put("/qiutx-score/v2/odds/filter/search", "获取盘口筛选");
        return urlMaps;
    }

    /**
     * Returns a cold Observable: nothing is sent until a caller subscribes, which the callback
     * overload below does on the owner's lifecycle. The first map sets the follow flag and the
     * shared sport id, and the second writes the resulting bean to the match-detail log file.
     */
    public Observable<MatchItemBean> getMatchPlayInfo(final int matchId) {
        // Current time in milliseconds, used only as a tag so the start line and the result line
        // of one request can be paired in the log file.
        final String requestTag = "" + System.currentTimeMillis();
        // Written while the chain is being built, not on subscription, so building the Observable
        // without subscribing still leaves a start line.
        AppendFile.writeToMatchDetailFile("[" + requestTag + "],start: --------------------------\n");
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v5/match/match"))
                .add("id", matchId).add("userId", loadUserId()).asResponse(MatchItemBean.class)
                .map(matchBean -> {
                    // The follow record is looked up under the uid when a user is logged in and
                    // under the device id otherwise, keyed by match id and sport id.
                    UserInfo info = LoginManager.getUserInfo();
                    Object followed = info != null ?
                            FollowedRepository.findFollowed4User(matchBean.getMatchId(), matchBean.sportId,
                                    String.valueOf(info.getUid())) :
                            FollowedRepository.findFollowed4Device(matchBean.getMatchId(), matchBean.sportId,
                                    getDeviceId());
                    // Focus becomes 1 when any follow record exists and 0 otherwise, overwriting
                    // whatever focus value the server sent.
                    if (followed != null) {
                        matchBean.setFocus(1);
                    } else {
                        matchBean.setFocus(0);
                    }
                    // Stores the sport id in a static field of LiveHttpApi, so the match detail
                    // loaded most recently decides that value for every reader of it.
                    LiveHttpApi.liveType = matchBean.getSportId();
                    return matchBean;
                })
                // 将比赛详情写入日志文件
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean itemBean) throws Exception {
                        // Logs the bean as JSON, or a null marker, under the same tag as the start
                        // line; the bean is passed on unchanged.
                        if (itemBean == null) {
                            AppendFile.writeToMatchDetailFile("[" + requestTag + "],matchItemBean: is null\n");
                        } else {
                            AppendFile.writeToMatchDetailFile("[" + requestTag + "],matchItemBean: " + new Gson().toJson(itemBean) + "\n");
                        }
                        return itemBean;
                    }
                });
    }

    /**
     * Subscribes on the owner's main-thread scope. On success the emulator report is sent with the
     * room id as anchorId before onSuccess runs; an error reaches onFailed with the code and
     * message taken from ErrorInfo.
     */
    public Disposable getMatchPlayInfo(final int matchId, ScopeCallback<MatchItemBean> callback) {
        return getMatchPlayInfo(matchId).as(RxLife.asOnMain(callback.getOwner())).subscribe(item -> {
            sendEmulatorReport(item.getRoomId());
            callback.onSuccess(item);
        }, (OnError) errorInfo -> {
            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        });
    }

    /**
     * ApiKey
     *
     * /qiutx-score/v9/tournamentMatch/getAll
     */
    public Disposable getMatchEventFilterTournamentMatchResult(HashMap<String, String> params,
                                                               ScopeCallback<MatchEventFilterResponse> callback) {
        // Parameters are taken as they are from the caller's map and parsed into one
        // MatchEventFilterResponse.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v9/tournamentMatch/getAll"))
                .add(params).asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    // Error code 200 is treated as a successful call without data, so the callback
                    // receives onSuccess(null) instead of onFailed; callers must accept a null
                    // response.
                    if (errorInfo.getErrorCode() == 200) {
                        callback.onSuccess(null);
                        return;
                    }
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }


    /**
     * ApiKey
     *
     * /qiutx-score/v2/queryCountryLeft
     */
    public Disposable getMatchEventFilterCountryResult(HashMap<String, String> params,
                                                       ScopeCallback<MatchCountryResponse> callback) {
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v2/queryCountryLeft"))
                .add(params).asResponse(MatchCountryResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    // Same rule as the tournament filter above: code 200 becomes onSuccess(null),
                    // any other code goes to onFailed.
                    if (errorInfo.getErrorCode() == 200) {
                        callback.onSuccess(null);
                        return;
                    }
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * ApiKey
     * /qiutx-score/v9/filter
     */
    public Disposable getMatchEventFilterTab(int type, ScopeCallback<List<FilterConfig>> callback) {
        // type is sent unchanged and the body is parsed as a list of FilterConfig.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v9/filter"))
                .add("type", type).asResponseList(FilterConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Returns the larger of the current-period score and the stored total for one side, or 0 for a
     * null match. Example: a host with period.current team1 = 3 and hostTeamScore = 5 gets 5; with
     * team1 = 7 it gets 7. A missing period or current score leaves the starting 0, so the stored
     * total is used whenever it is positive.
     */
    private int getScore(boolean isHost, MatchScheduleListItemBean match) {
        int score = 0;
        if (match != null) {
            MatchScheduleTodayPeriodBean mMatchScheduleTodayPeriodBean = match.period;

            if (mMatchScheduleTodayPeriodBean != null && mMatchScheduleTodayPeriodBean.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean tempScore = mMatchScheduleTodayPeriodBean.getCurrent();
                if (isHost) {
                    // team1 is read as the host side and team2 as the guest side.
                    score = tempScore.getTeam1();
                } else {
                    score = tempScore.getTeam2();
                }
            }

            if (isHost) {
                //取出两边大的那个数字
                if (score < match.hostTeamScore) {
                    score = match.hostTeamScore;
                }
            } else {
                //取出两边大的那个数字
                if (score < match.guestTeamScore) {
                    score = match.guestTeamScore;
                }
            }
        }

        return score;
    }

    /**
     * Only items with sportType 2 are changed; both totals are replaced in place by getScore's
     * larger-of-two value. Each getScore call reads only its own side, so computing the guest
     * first does not change either result.
     */
    private void getCurrentScore(MatchScheduleListItemBean tempMatch) {
        if (tempMatch.sportType == 2) {
            //客队总分
            tempMatch.guestTeamScore = getScore(false, tempMatch);
            //主队总分
            tempMatch.hostTeamScore = getScore(true, tempMatch);
        }
    }

    /**
     * 获取积分排名
     */
    public Disposable getIntegralList(String seasonId, int tabType, ScopeCallback<List<ScoreData>> callback) {
        // tabType is sent under the name type; the body is a list of ScoreData rows.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v4/league/teamRank"))
                .add("seasonId", seasonId).add("type", tabType)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * @msg 积分榜
     */
    public Disposable getIntegralTabList(String seasonId, ScopeCallback<List<IntegralTabBean>> callback) {
        // Reads the stage tabs of one season as IntegralTabBean items.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/seasonStage"))
                .add("seasonId", seasonId).asResponseList(IntegralTabBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * @msg 球队榜详细
     */
    public Disposable getIntegralCurrentTabData(String groupId, long seasonId, int type,
                                                ScopeCallback<List<ScoreData>> callback) {
        // Overload keyed by groupId, seasonId and type; the overload below with only seasonId
        // reads the season extend info instead of rank rows.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/integralRank"))
                .add("groupId", groupId).add("seasonId", seasonId).add("type", type)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * @param seasonId 赛季ID
     */
    public Disposable getIntegralCurrentTabData(long seasonId, ScopeCallback<IntegralAppendInfo> callback) {
        // Same name as the group-rank overload above but a different path and result: one
        // IntegralAppendInfo for the whole season.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend"))
                .add("seasonId", seasonId).asResponse(IntegralAppendInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    public Disposable getIntegralPromotionDataList(String groupId, long seasonId,
                                                   ScopeCallback<List<FootballPromotionChart>> callback) {
        // Bracket data for one group of a season, parsed as FootballPromotionChart rows.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/promotionChart"))
                .add("groupId", groupId).add("seasonId", seasonId)
                .asResponseList(FootballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 根据参数ID，获取对应的底部集合
     */
    public Disposable getHotScoreBottomList(Map<String, String> map, ScopeCallback<List<HotScoreBottomData>> callback) {
        // Every query parameter comes from the caller's map; nothing is added here.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/match/bestStat"))
                .add(map)
                .asResponseList(HotScoreBottomData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 足球多盘图表
     * @param map 传参
     * */
    public Disposable getPLMath(Map<String, String> map, ScopeCallback<String> callback) {
        // The body is handed over as an unparsed String; decoding it is left to the caller.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(map)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }


    /**
     * 篮球每节比分比
     * @param map 传参
     * */
    public Disposable getBasketSingleScoreData(Map<String, String> map, ScopeCallback<List<SingleScoreBean>> callback) {
        // Query parameters come from the caller's map; the body is parsed as SingleScoreBean rows.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/match/quarterStat"))
                .add(map)
                .asResponseList(SingleScoreBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }


    /**
     * 篮球分差的图表
     * @param map 请求参数
     * */
    public Disposable getBasketFenChaData(Map<String, String> map, ScopeCallback<List<BasketFenChaBean>> callback) {
        // Query parameters come from the caller's map; the body is parsed as BasketFenChaBean
        // rows.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v10/match/gapStat"))
                .add(map)
                .asResponseList(BasketFenChaBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 获取球员射手榜
     */
    public Disposable getPlayerShooterRank(Integer seasonId, int page, int limit, int statType, LifecycleCallback<MatchDetailShooterRankBean> callback) {
        // The request is built step by step so that optional parameters can be left out.
        RxHttp get = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/player/shooterRank"));
        // seasonId, limit and page are sent together only when seasonId is non-null; with a null
        // seasonId none of the three is sent.
        if (seasonId != null) {
            get.add("seasonId", seasonId)
                    .add("limit", limit)
                    .add("page", page);
        }
        // A statType of 0 is left out of the query instead of being sent as 0.
        if (statType != 0) {
            get.add("statType", statType);
        }
        return get.asResponse(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            // an error code of 200 means the request succeeded without data
                            if (errorInfo.getErrorCode() == 200) {
                                callback.onSuccess(null);
                            } else {
                                callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                            }
                        });
    }


    /**
     * 获取球员助攻榜
     */
    public Disposable getPlayerBallRank(Integer seasonId, int page, int limit, int statType, LifecycleCallback<List<MatchDetailBallRankBeanItemBean>> callback) {
        // Unlike the shooter rank, statType is sent even when it is 0, and an error with code 200
        // goes to onFailed rather than becoming a null success.
        RxHttp get = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/queryTeamRank"));
        if (seasonId != null) {
            get.add("seasonId", seasonId)
                    .add("limit", limit)
                    .add("page", page);
        }
        get.add("statType", statType);
        return get.asResponseList(MatchDetailBallRankBeanItemBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }


    /**
     * 积分榜
     */
    public Disposable scoreBoardList(Integer seasonId, LifecycleCallback<List<ScoreData>> callback) {
        // Same path as getIntegralList but without the type parameter; seasonId is passed to add
        // as it is, including null.
        return getApi(
                RxHttp
                        .get(getBaseUrl() + "/qiutx-score/v4/league/teamRank")
        ).add("seasonId", seasonId)
                .asResponseList(ScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }



    /**
     * 足球 BT进球
     */
    public Disposable getMatchEventProgressBar(int matchId, ScopeCallback<List<FootballMatchEventProgressBarBean>> callback) {
        // matchId is the only parameter; the body is a list of progress-bar beans.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchEventProgressBar")
        ).add("matchId", matchId)
                .asResponseList(FootballMatchEventProgressBarBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }


    /**
     * 足球 进度条
     */
    public Disposable getMatchEventProgressBar1(int matchId, ScopeCallback<FootballMatchEventProgress> callback) {
        // Despite the numbered name, this reads the trend-chart path and returns one
        // FootballMatchEventProgress, not a list.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/app/soccer/match/trendChart")
        ).add("matchId", matchId)
                .asResponse(FootballMatchEventProgress.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * 足球 技术统计
     */
    public Disposable getMatchContrastSoccer(int matchId, ScopeCallback<FootballStatisticsSoccer> callback) {
        // matchId is the only parameter; the body is one FootballStatisticsSoccer.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/soccer")
        ).add("matchId", matchId)
                .asResponse(FootballStatisticsSoccer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }


    /**
     * 足球赛事文字直播
     */
    public Disposable getMatchEvent(int matchId, ScopeCallback<List<EventPhraseBean>> callback) {
        // matchId is the only parameter; the body is a list of EventPhraseBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/events")).add("matchId", matchId)
                .asResponseList(EventPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 棒球 文字直播比分
     */
    public Disposable getMatchBaseballScore(int matchId, ScopeCallback<BaseballAllScore> callback) {
        // matchId is the only parameter; the body is one BaseballAllScore.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/baseball/score")
        ).add("matchId", matchId)
                .asResponse(BaseballAllScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * 网球 比分
     */
    public Disposable getMatchTennisScore(int matchId, ScopeCallback<TennisMatchScore> callback) {
        // matchId is the only parameter; the body is one TennisMatchScore.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/v5/match/contrast/tennis")
        ).add("matchId", matchId)
                .asResponse(TennisMatchScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * 网球 技术对比
     */
    public Disposable getMatchTennisContrast(int matchId, ScopeCallback<TennisStat> callback) {
        // Uses the v6 tennis stat path and parses one TennisStat.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/tennis/stat")
        ).add("matchId", matchId)
                .asResponse(TennisStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }


    /**
     * 网球 赛事事件(球员动态)
     */
    public Disposable getMatchTennisEvent(int matchId, ScopeCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // The body is taken as a String and parsed by hand below, one list per numeric key, so the
        // callback gets a map of key to event list.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/match/tennis/event")).add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        str -> {
                            // the response is keyed by set number ("1", "2", ...)
                            JSONObject jsonObject = new JSONObject(str);
                            // Gson's LinkedTreeMap iterates in insertion order, and the loop
                            // inserts keys in ascending numeric order, so iteration yields "1",
                            // "2", … "10" rather than the text order that would put "10" before
                            // "2".
                            Map<String, List<TennisMatchEventBean>> map = new LinkedTreeMap<>();
                            // Probes the keys "1" to "99". A key "0", a key above 99 or a
                            // non-numeric key is never read, and gaps are skipped: keys 1, 2 and 4
                            // give a map with three entries.
                            for (int i = 1; i < 100; i++) {
                                if (jsonObject.has(i + ""))
                                    map.put(i + "", (List<TennisMatchEventBean>) gson.fromJson(jsonObject.getString(i + ""), new TypeToken<List<TennisMatchEventBean>>() {
                                    }.getType()));
                            }
                            callback.onSuccess(map);
                        }, (OnError) errorInfo -> {
                            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                        });
    }

    /**
     * 足球 阵容
     */
    public Disposable getMatchLineup(int matchId, ScopeCallback<MatchLineup> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/soccer/match/lineup/new")).add("matchId", matchId)
                .asResponse(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }


    /**
     * teamId is sent as the given string and seasonId as an int; the body is one
     * FootballPlayerListBean.
     */
    public Disposable getPlayerListThisSeason(String teamId, int seasonId, ScopeCallback<FootballPlayerListBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryTeamSeasonStat4List")).add("teamId", teamId).add("seasonId", seasonId)
                .asResponse(FootballPlayerListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * 篮球 技术统计 整场
     */
    public Disposable getBasketballTeamStat(int matchId, ScopeCallback<BasketballStatic> callback) {
        // Whole-match overload; the overload with a period parameter further down reads one
        // segment from the same path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat")).add("matchId", matchId)
                .asResponse(BasketballStatic.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(bs -> {
                    callback.onSuccess(bs);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * Parses with asObject(String.class) where the rest of this class uses asResponse, so the body
     * goes through RxHttp's plain object parser; aggr is sent as a boolean.
     */
    public Disposable getBasketballTeamStatDetail(int matchId, String teamId, boolean aggr, ScopeCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/info/match/player/stat/detail"))
                .add("matchId", matchId)
                .add("teamId", teamId)
                .add("aggr", aggr)
                .asObject(String.class)
                .as(RxLife.asOnMain(callback.getOwner())).subscribe(bs -> {
            callback.onSuccess(bs);
        }, (OnError) errorInfo -> {
            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        });
    }

    /**
     * 篮球 技术统计 分段
     */
    public Disposable getBasketballTeamStat(int matchId, int period, ScopeCallback<BasketballStatic> callback) {
        // period is passed straight through to select the segment on the same path as the
        // whole-match overload.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat"))
                .add("matchId", matchId).add("period", period)
                .asResponse(BasketballStatic.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(bs -> {
                    callback.onSuccess(bs);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }


    /**
     * 文字直播
     *
     * @param page     当前页数
     */
    public Disposable getMatchPhrase(int matchId, int page, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        // A null or empty v7 list starts a second request to the event path with sport id 2, which
        // formats times as mm:ss and sorts by period; that second request reports through the same
        // callback.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryMatchPhrase")).add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(list -> {
                    // fall back to the event phrases when no phrases are returned
                    if (list == null || list.size() == 0) {
                        getMatchPhraseEvent(matchId, callback, 2);
                    } else {
                        callback.onSuccess(list);
                    }
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }
    /**
     * 赛果文字直播
     *
     * @param matchId  赛事 ID
     * @param callback 回调
     */
    public Disposable getMatchPhraseEvent(int matchId, ScopeCallback<List<MatchPhraseBean>> callback, int sportId) {
        // Takes the body as a String and converts it in an RxAsyncTask: doInThread builds the list
        // and doInUIThread hands it to onSuccess. sportId 2 gives mm:ss times and period sorting,
        // 1 gives whole minutes in server order, any other value gives whole minutes with period
        // sorting.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/event/prase"))
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, List<MatchPhraseBean>>(s) {
                    @Override
                    public void doInUIThread(List<MatchPhraseBean> matchPhraseBeans) {
                        callback.onSuccess(matchPhraseBeans);
                    }

                    @Override
                    public List<MatchPhraseBean> doInThread(String res) {
                        // Starts empty, so a failure to parse the outer JSON, such as a missing
                        // events array, still ends in onSuccess with an empty list rather than in
                        // onFailed.
                        List<MatchPhraseBean> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // The events array is looked up again on every pass, and each element
                            // is converted on its own so that a bad element drops only itself.
                            for (int i = 0; i < jsonObject.getJSONArray("events").length(); i++) {
                                try {
                                    // Each element is parsed by a new Gson into the intermediate
                                    // event bean and then copied field by field into a
                                    // MatchPhraseBean.
                                    MatchPhraseEventBean eventBean = new Gson().fromJson(jsonObject.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                                    MatchPhraseBean phraseBean = new MatchPhraseBean();
                                    // eventId is cast to int to serve as the phrase id.
                                    phraseBean.setId((int) eventBean.eventId);
                                    // occurTime is treated as seconds: 754 gives minute 12 and
                                    // second 754 − 720 = 34.
                                    int minute = eventBean.occurTime / 60;
                                    int second = eventBean.occurTime - minute * 60;
                                    if (sportId == 2) {
                                        // Pads both parts to two digits, so 754 seconds becomes
                                        // "12:34" and 65 becomes "01:05"; minutes of 100 or more
                                        // keep all their digits, so 6000 gives "100:00".
                                        phraseBean.setTime((minute < 10 ? ("0" + minute) : ("" + minute)) + ":" + (second < 10 ? ("0" + second) : ("" + second)));
                                    } else {
                                        // Any other sport shows whole minutes only: 754 seconds
                                        // gives "12".
                                        phraseBean.setTime(String.valueOf(minute));
                                    }
                                    //时间戳
                                    phraseBean.setOccurTime(eventBean.occurTime);
                                    phraseBean.setCnText(eventBean.content);
                                    phraseBean.setSection(eventBean.statusName);
                                    phraseBean.setTeam(eventBean.team);
                                    // Scores are split on "-": "2-1" gives host "2" and guest "1";
                                    // a string without a dash gives "0" and "0"; a null scores
                                    // field leaves both unset.
                                    if (eventBean.scores != null) {
                                        String[] score = eventBean.scores.split("-");
                                        if (score.length > 1) {
                                            phraseBean.setHostScore(score[0]);
                                            phraseBean.setGuestScore(score[1]);
                                        } else {
                                            phraseBean.setHostScore("0");
                                            phraseBean.setGuestScore("0");
                                        }
                                    }

                                    phraseBean.setOverTime(eventBean.overTime);
                                    phraseBean.setGoalType(String.valueOf(eventBean.goalType));
                                    phraseBean.setTypeId(String.valueOf(eventBean.typeId));
                                    // The period comes from substrings of statusName checked in
                                    // this order, and the first match wins, so the Chinese
                                    // numerals 一 to 四 are tested before the overtime, half and
                                    // full-time words. A name that matches none gets 0; a null
                                    // statusName leaves the period unset.
                                    if (eventBean.statusName != null) {
                                        if (eventBean.statusName.contains("一")) {
                                            phraseBean.setPeriod(1);
                                        } else if (eventBean.statusName.contains("二")) {
                                            phraseBean.setPeriod(2);
                                        } else if (eventBean.statusName.contains("三")) {
                                            phraseBean.setPeriod(3);
                                        } else if (eventBean.statusName.contains("四")) {
                                            phraseBean.setPeriod(4);
                                        } else if (eventBean.statusName.contains("加时1")) {
                                            phraseBean.setPeriod(5);
                                        } else if (eventBean.statusName.contains("加时2")) {
                                            phraseBean.setPeriod(6);
                                        } else if (eventBean.statusName.contains("加时3")) {
                                            phraseBean.setPeriod(7);
                                        } else if (eventBean.statusName.contains("加时4")) {
                                            phraseBean.setPeriod(7);
                                        } else if (eventBean.statusName.contains("上半场")) {
                                            // The two half names map to 99 and 100 and full time
                                            // to 101, above every numbered period, so under the
                                            // descending sort below they come first.
                                            phraseBean.setPeriod(99);
                                        } else if (eventBean.statusName.contains("下半场")) {
                                            phraseBean.setPeriod(100);
                                        } else if (eventBean.statusName.contains("完场")) {
                                            phraseBean.setPeriod(101);
                                        } else {
                                            phraseBean.setPeriod(0);
                                        }
                                    }

                                    list.add(phraseBean);
                                } catch (Exception e) {
                                    // A failing element is logged and skipped; the rest of the
                                    // list is still built.
                                    Log.d("MatchEventParse", e.getMessage());
                                }
                            }

                            // Descending by period, then ascending by occurTime inside one period.
                            // Example: (period 1, 100 s), (period 2, 50 s), (period 2, 30 s) sort
                            // to (2, 30), (2, 50), (1, 100).
                            Collections.sort(list, (o1, o2) -> {
                                // Collections.sort is stable, which is what lets a comparator
                                // returning 0 for every pair keep the parsed order.
                                if (sportId == 1) {
                                    //sportId 为 1 时保持原顺序
                                    return 0;
                                }
                                if (o1.getPeriod() > o2.getPeriod()) {
                                    return -1;
                                } else if (o1.getPeriod() < o2.getPeriod()) {
                                    return 1;
                                } else {
                                    //同一阶段内按发生时间排序
                                    if (o1.getOccurTime() > o2.getOccurTime()) {
                                        return 1;
                                    } else if (o1.getOccurTime() < o2.getOccurTime()) {
                                        return -1;
                                    }
                                }
                                return 0;
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }

                })
                , (OnError) error -> onMatchPhraseEventFailed(callback, error));
    }

    /**
     * 获取比赛文字直播事件失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onMatchPhraseEventFailed(ScopeCallback<List<MatchPhraseBean>> callback, ErrorInfo error) throws Exception {
        // Forwards the code and message unchanged; it is declared to throw Exception so it can be
        // called from the OnError lambda.
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    /**
     *
     * 说明:获取赛事文字直播增量
     *
     *
     */
    public Disposable getMatchPhraseIncrease(int matchId, int lastId, ScopeCallback<List<MatchPhraseBean>> callback) {
        // lastId is sent under the name id next to matchId; the body is a list of MatchPhraseBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/increment/queryMatchPhrase"))
                .add("matchId", matchId)
                .add("id", lastId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) error -> onMatchPhraseIncreaseFailed(callback, error));
    }

    /**
     * 获取比赛文字直播失败时
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onMatchPhraseIncreaseFailed(ScopeCallback<List<MatchPhraseBean>> callback, ErrorInfo error) throws Exception {
        // Forwards the increment failure's code and message unchanged.
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     *
     * 说明:获取赛事文字直播8.0版本数据
     *
     * @param matchId  赛事 ID
     * @param callback 回调
     */
    public Disposable getMatchPhraseV8(int matchId, int pageIndex, int pageSize, ScopeCallback<List<MatchPhraseBean>> callback) {
        // A non-empty v8 list is delivered directly; a null or empty one falls back to the event
        // path with sport id 1, so the fallback keeps server order and shows whole minutes.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            if (list != null && list.size() != 0) {
                                callback.onSuccess(list);
                            } else {
                                //旧的接口获取文字直播事件
                                getMatchPhraseEvent(matchId, callback, 1);
                            }
                        }
                        , (OnError) error -> onMatchPhraseV8Failed(callback, error));
    }

    /**
     * 获取比赛文字直播8.0版本失败时
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onMatchPhraseV8Failed(ScopeCallback<List<MatchPhraseBean>> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 赛果篮球技术统计
     *
     * @param matchId  赛事 ID
     * @param callback 回调
     */
    public Disposable getBasketballContrast(int matchId, ScopeCallback<BasketballScore> callback) {
        // matchId is the only parameter; the body is one BasketballScore.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/contrast/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScore.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(basketballScore -> callback.onSuccess(basketballScore),
                        (OnError) error -> onBasketballContrastFailed(callback, error));
    }

    /**
     * 获取篮球技术统计失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onBasketballContrastFailed(ScopeCallback<BasketballScore> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 篮球技术统计明细接口
     *
     * @param matchId  赛事ID
     * @param callback 回调
     */
    public Disposable getBasketballPlayerStat(int matchId, ScopeCallback<BasketballPlayerStatBean> callback) {
        // matchId is the only parameter; the body is one BasketballPlayerStatBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballPlayerStat"))
                .add("matchId", matchId)
                .asResponse(BasketballPlayerStatBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(basketballPlayerStatBean -> callback.onSuccess(basketballPlayerStatBean),
                        (OnError) error -> onBasketballPlayerStatFailed(callback, error));
    }

    /**
     * 获取篮球技术统计失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onBasketballPlayerStatFailed(ScopeCallback<BasketballPlayerStatBean> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 篮球滚球比分差
     */
    public Disposable getBasketballScoreDiff(int matchId, ScopeCallback<BasketballScoreDiff> callback) {
        // matchId is the only parameter; the body is one BasketballScoreDiff.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/score/diff/basketball"))
                .add("matchId", matchId)
                .asResponse(BasketballScoreDiff.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(basketballScoreDiff -> callback.onSuccess(basketballScoreDiff),
                        (OnError) error -> onBasketballScoreDiffFailed(callback, error));
    }

    /**
     * 获取篮球滚球比分差失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onBasketballScoreDiffFailed(ScopeCallback<BasketballScoreDiff> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 赛果智能提示
     *
     * @param matchId  赛事ID
     * @param callback 回调
     */
    public Disposable getMatchItemWithTip(int matchId, LifecycleCallback<Integer> callback) {

        // The match id is formatted into the path rather than sent as a query parameter, and the
        // body is read as an Integer.
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/%s", matchId)))
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(integer -> callback.onSuccess(integer),
                        (OnError) error -> onMatchItemWithTipFailed(callback, error));
    }

    /**
     * 获取赛事智能提示失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onMatchItemWithTipFailed(LifecycleCallback<Integer> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 赛果智能推荐列表
     *
     * @param matchId  赛事ID
     * @param callback 回调
     */
    public <T> Disposable getMatchTipsList(int matchId, ScopeCallback<List<MatchTipsBean>> callback) {
        // The match id is formatted into the path through %S; for the integer id the upper-casing
        // leaves the digits unchanged.
        return getApi(RxHttp.get(getBaseUrl() + String.format("/qiutx-score/v1/tips/list/%S", matchId)))
                .asResponseList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) error -> onMatchTipsListFailed(callback, error));
    }

    /**
     * 获取赛事智能推荐失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onMatchTipsListFailed(ScopeCallback<List<MatchTipsBean>> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 获取用户自定义关注赔率公司接口
     *
     * @param callback 回调
     * @return {@link Disposable}
     */
    public Disposable getMyBook(ScopeCallback<List<CusDataBean>> callback) {
        // No query parameters are added here; the body is a list of CusDataBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> onMyBookFailed(callback, error));
    }

    /**
     * 获取用户自定义关注赔率公司接口失败时
     *
     * @param callback 回调
     * @param error    失败信息
     */
    private static void onMyBookFailed(ScopeCallback<List<CusDataBean>> callback,
                                       ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 恢复默认赔率公司
     * @param callback callback
     * @return disposable
     */
    public Disposable resetBook(ScopeCallback<List<CusDataBean>> callback) {
        // Posted as JSON with no body parameters; the answer is parsed as a list of CusDataBean.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/reset/user/book"))
                .asResponseList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> onResetBookFailed(callback, error));
    }

    /**
     * 恢复默认赔率公司失败
     */
    private static void onResetBookFailed(ScopeCallback<List<CusDataBean>> callback,
                                          ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 获取用户添加的更多赔率公司
     * @param callback callback
     * @return disposable
     */
    public Disposable getMoreCompany(ScopeCallback<CusResDataBean> callback) {
        // No parameters; the body is one CusResDataBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/query/my/book"))
                .asResponse(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> onMoreCompanyFailed(callback, error));
    }

    /**
     * 获取用户添加的更多赔率公司失败时
     */
    private static void onMoreCompanyFailed(ScopeCallback<CusResDataBean> callback,
                                            ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }
    /**
     * 更新用户自定义关注赔率公司接口
     *
     * @param callback 回调
     * @return disposable
     */
    public Disposable comitBook(ComitBookReqBody params, ScopeCallback<String> callback) {
        // Body shape: {"list":[{"bookId":int,"isTop":0 or 1,"addTime":…,"isDefault":…}]}, in the
        // order of getComitBookList.
        JSONObject body = new JSONObject();
        List<ComitBookBean> list = params.getComitBookList();
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean bean : list) {
                JSONObject item = new JSONObject();
                String bookId = bean.getBookId();
                boolean isTop = bean.isTop();
                // bookId is converted from String to int through StringParser.toInt, and isTop is
                // written as 1 or 0.
                item.put("bookId", StringParser.toInt(bookId));
                item.put("isTop", isTop ? 1 : 0);
                item.put("addTime", bean.getAddTime());
                item.put("isDefault", bean.getIsDefault());
                array.put(item);
            }
            body.put("list", array);
        } catch (Exception e) {
            // If building fails, the exception is printed and the body built so far is still
            // posted; a failure before the list is attached posts {}.
            e.printStackTrace();
        }
        String json = body.toString();
        // setJsonParams sends the prebuilt string as the request body.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/update/user/book"))
                .setJsonParams(json)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> onComitBookFailed(callback, error));
    }

    /**
     * 更新用户自定义关注赔率公司接口失败时回调
     */
    private static void onComitBookFailed(ScopeCallback<String> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 逾时未开筛选接口
     *
     * @param callback 回调
     * @return disposable
     */
    public Disposable getOddsFilter(String date, int status, int filterType, ScopeCallback<FilterOddsAllBean> callback) {
        // A status of 0 is sent as an empty string and any other value as its decimal text.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/odds/filter/search"))
                .add("status", status == 0 ? "" : String.valueOf(status))
                .add("date", date)
                .add("bookId",
                        String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()))
                .asResponse(FilterOddsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) error -> onOddsFilterFailed(callback, error));
    }

    /**
     * 逾时未开筛选接口失败时回调
     */
    private static void onOddsFilterFailed(ScopeCallback<FilterOddsAllBean> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Cache-first lookup. A non-empty list parsed from SpUtil goes to action1 and no request is
     * made. A missing, empty or unparseable cache starts a request whose Disposable is added to
     * compositeDisposable and whose result reaches callback; callback is not used on a cache hit,
     * and action1 is not called on a miss.
     */
    public <T> void queryOddsBook(CompositeDisposable compositeDisposable, LifecycleCallback<List<QueryOddsBookBeen>> callback, Action1<List<QueryOddsBookBeen>> action1) {
        String oldCompanyString = SpUtil.getString("f_all_company_name");
        Gson gson = new Gson();
        List<QueryOddsBookBeen> oldBeans = null;
        try {
            // A parse failure is printed and leaves oldBeans null, which sends the call down the
            // network path.
            oldBeans = gson.fromJson(oldCompanyString, new TypeToken<List<QueryOddsBookBeen>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (oldBeans == null || oldBeans.size() <= 0) {
            compositeDisposable.add(queryOddsBook(callback));
            return;
        }
        if (action1 != null) {
            action1.call(oldBeans);
        }
    }

    /**
     * 查询赔率公司列表，并缓存到本地
     *
     * @param callback 回调
     * @return disposable
     */
    public <T> Disposable queryOddsBook(LifecycleCallback<List<QueryOddsBookBeen>> callback) {
        return getApi(RxHttp.get(String.format("/qiutx-score/v9/queryOddsBook")))
                .asResponseList(QueryOddsBookBeen.class)
                .map(new Function<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(List<QueryOddsBookBeen> beans) throws Exception {
                        try {
                            // The fetched list is written to the key the cache-first overload
                            // reads, before the callback sees it; a serialisation failure is
                            // printed and the list is still passed on.
                            SpUtil.put("f_all_company_name", new Gson().toJson(beans));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return beans;
                    }
                })
                .subscribe(list -> {
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }, (OnError) error -> {
                    onQueryOddsBookFailed(callback, error);
                });
    }

    /**
     * 查询赔率公司列表失败时回调
     */
    private static void onQueryOddsBookFailed(LifecycleCallback<List<QueryOddsBookBeen>> callback, ErrorInfo error) throws Exception {
        if (callback != null) {
            callback.onFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }

    /**
     * v10	热搜关键词
     *
     * @param callback 回调
     */
    public Disposable getHotSearchKey(ScopeCallback<List<String>> callback) {
        // No parameters; the body is a list of keyword strings.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/hot"))
                .asResponseList(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), (OnError) error -> onHotSearchKeyFailed(callback, error));
    }

    /**
     * 获取热搜关键词失败时回调
     */
    private static void onHotSearchKeyFailed(ScopeCallback<List<String>> callback, ErrorInfo error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * v10	联赛实时搜索接口
     *
     * @param callback 回调
     */
    public Disposable search(final String key, ScopeCallback<List<MatchSearch>> callback) {
        // key is sent unchanged, and the same key drives the highlight of each result's name in
        // the map step.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/key"))
                .add("key", key)
                .asResponseList(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(List<MatchSearch> list) throws Exception {
                        // Highlighting is skipped for a null list or an empty key. Each non-null
                        // result gets a tint name built from its cnName, falling back to the plain
                        // name if building the highlight throws.
                        if (list != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch search : list) {
                                if (search != null) {
                                    String name = search.getCnName();
                                    try {
                                        SpannableStringBuilder spannableString = highlight(name, key);
                                        search.setTintName(spannableString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        search.setTintName(name);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list),
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 球员资料
     */
    public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketball, ScopeCallback<BasketBallPlayerInfo> callback) {
        // isBasketball picks the basketball or football detail path; both answers are parsed into
        // BasketBallPlayerInfo.
        return getApi(RxHttp.get(getBaseUrl() + (isBasketball ? "/qiutx-score/app/data/bank/basketball/player/detail" : "/qiutx-score/app/data/bank/soccer/player/detail")))
                .add("playerId", playerId)
                .asResponse(BasketBallPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 足球球员能力
     */
    public Disposable getFootballPlayerability(String playerId, ScopeCallback<FootballPlayerAbility> callback) {
        // playerId is the only parameter; the body is one FootballPlayerAbility.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/ability"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerAbility.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 近期比赛赛季选择
     */
    public Disposable getPlayerCarrerTimeSelect(String playerId, boolean isBasketBall, ScopeCallback<List<MatchLibTeamSeason>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match/timeSelect" : "/qiutx-score/app/data/bank/soccer/player/recent/match/timeSelect")))
                .add("playerId", playerId)
                .asResponseList(MatchLibTeamSeason.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 转会记录
     */
    public Disposable getFootballPlayerTransfer(String playerId, ScopeCallback<FootballPlayerTransferRecord> callback) {
        // playerId is the only parameter; the body is one FootballPlayerTransferRecord.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/app/data/bank/soccer/player/transfer"))
                .add("playerId", playerId)
                .asResponse(FootballPlayerTransferRecord.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 职业生涯
     */
    public Disposable getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int stageType,ScopeCallback<List<BasketBallPlayerCareerStat>> callback) {
        // stageType is sent as stageType for basketball and as tournamentType for football;
        // RxHttp's three-argument add includes the pair only when its flag is true, so exactly one
        // of the two appears.
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/career/stat" : "/qiutx-score/app/data/bank/soccer/player/career/stat")))
                .add("playerId", playerId)
                .add("stageType", stageType, isBasketBall)
                .add("tournamentType", stageType, !isBasketBall)
                .asResponseList(BasketBallPlayerCareerStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 近期比赛
     */
    public Disposable getBasketBallPlayerMatch(String playerId,String seasonIdArray, boolean isBasketBall, ScopeCallback<List<BasketBallPlayerMatch>> callback) {
        // seasonIdArray is passed as one string parameter, next to playerId.
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match" : "/qiutx-score/app/data/bank/soccer/player/recent/match")))
                .add("playerId", playerId)
                .add("seasonIdArray", seasonIdArray)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Colours every occurrence of every character of key inside content, ignoring case. Example:
     * key "ab" and content "Abba" colour all four characters; key "x" colours none. An empty
     * content gives an empty builder; an empty key gives content without spans.
     */
    private static SpannableStringBuilder highlight(String content, String key) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        if (TextUtils.isEmpty(key)) {
            return style;
        }
        // Characters are collected upper-cased into a set, so a repeated character in key, as in
        // "aa", is searched once.
        char[] chars = key.toCharArray();
        Set<String> items = new HashSet<>();
        for (int i = 0; i < chars.length; i++) {
            items.add((chars[i] + "").toUpperCase());
        }
        for (String s : items) {
            // 每个字符按字面匹配，不区分大小写
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(s));
            Matcher matcher = pattern.matcher(content);
            // Every match gets its own span; a failure setting one span is printed and the search
            // continues.
            while (matcher.find()) {
                try {
                    //设置高亮样式一
                    style.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.color_ba9250)) ,
                            matcher.start(),
                            matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return style;
    }

    /**
     * 获取所有赛事
     */
    public Disposable getMatchLib(String continent, String sportId, ScopeCallback<List<MatchLibGroup>> callback) {
        // continent and sportId are sent as given; the body is a list of MatchLibGroup.
        String currentUrl = getBaseUrl();
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/v10/followTournament/all"))
                .add("continent", continent)
                .add("sportId", sportId)
                .asResponseList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取电竞赛事列表
     */
    public Disposable getMatchTournamentList(int sportId, String type, ScopeCallback<List<MatchLibGroup>> callback) {
        String esCurrentUrl = getBaseUrl();
        return getApi(RxHttp.get(esCurrentUrl + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", sportId)
                .add("type", type)
                .asResponseList(MatchLibGroup.class)
                .map(matchLibGroups -> {
                    // Null or empty input is returned unchanged. Otherwise each group is flagged
                    // as e-sport in place and collected into a new list holding the same group
                    // objects.
                    if (matchLibGroups == null || matchLibGroups.isEmpty()) {
                        return matchLibGroups;
                    }
                    List<MatchLibGroup> list = new ArrayList<>();
                    for (MatchLibGroup group : matchLibGroups) {
                        group.isESport = true;
                        list.add(group);
                    }
                    return list;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取关注赛事
     *
     * @param userId   用户ID
     */
    public Disposable getMatchLibFollow(String userId, ScopeCallback<List<MatchLib>> callback) {
        String esCurrentUrl = getBaseUrl();
        // userId is the only parameter; the body is a list of MatchLib.
        return getApi(RxHttp.get(esCurrentUrl + "/qiutx-score/v10/followTournament/list"))
                .add("userId", userId)
                .asResponseList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 保存关注赛事
     *
     * @param userId   用户ID
     */
    public Disposable saveMatchLibFollow(String userId, JSONArray list, ScopeCallback<String> callback) {
        String esCurrentUrl = getBaseUrl();
        // The JSONArray is added as a body field named list, next to userId, in the JSON post.
        return getApi(RxHttp.postJson(esCurrentUrl + "/qiutx-score/v10/followTournament/set"))
                .add("userId", userId)
                .add("list", list)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取技术统计球队，球员tab
     */
    public Disposable getMatchLibArchiveList(int type, int sportType, ScopeCallback<List<TeamArchive>> callback) {
        String esCurrentUrl = getBaseUrl();
        // type and sportType are sent as given; the body is a list of TeamArchive.
        return getApi(RxHttp.get(esCurrentUrl + "/qiutx-score/v10/bestStat/type"))
                .add("type", type)
                .add("sportType", sportType)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取技术统计榜单
     *
     * @param seasonId 赛季id
     * @param statType 数据类型
     */
    public Disposable getMatchLibBestList(String seasonId, int statType, int sportType, int type, ScopeCallback<List<MatchLibBest>> callback) {
        String esCurrentUrl = getBaseUrl();
        // Fixed to page 1 with 50 entries; callers cannot request other pages.
        return getApi(RxHttp.get(esCurrentUrl + "/qiutx-score/v10/bestStat"))
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("sportType", sportType)
                .add("type", type)
                .add("page", 1)
                .add("limit", 50)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 赛季列表
     */
    public Disposable getSeasonList(String leagueId, ScopeCallback<MatchLibSeasonResponse> callback) {
        String esCurrentUrl = getBaseUrl();
        // leagueId is the only parameter; the body is one MatchLibSeasonResponse.
        return getApi(RxHttp.get(esCurrentUrl + "/qiutx-score/v4/league/seasons"))
                .add("leagueId", leagueId)
                .asResponse(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 获取汇总信息
     *
     * @param leagueId 联赛id
     */
    public Disposable getLeagueDetail(String leagueId, String userId, ScopeCallback<LeagueInfo> callback) {
        String esCurrentUrl = getBaseUrl();
        // leagueId and userId are sent; the body is one LeagueInfo.
        return getApi(RxHttp.get(esCurrentUrl + "/qiutx-score/v9/league/info"))
                .add("leagueId", leagueId)
                .add("userId", userId)
                .asResponse(LeagueInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 轮次列表
     *
     * @param seasonId 赛季id
     * @param sportType 1 足球，2 篮球
     */
    public Disposable getRoundList(String seasonId, int sportType,ScopeCallback<RoundInfoResponse> callback) {
        // subUrl starts empty and only sportType 1 or 2 picks a path, so any other value requests
        // the bare base URL.
        String subUrl = "";
        if(sportType == 1){
            subUrl = "/qiutx-score/data/bank/soccer/schedule/round/select";
        }else if (sportType == 2){
            subUrl = "/qiutx-score/data/bank/basketball/schedule/round/select";
        }
        String esCurrentUrl = getBaseUrl();
        return getApi(RxHttp.get(esCurrentUrl + subUrl))
                .add("seasonId", seasonId)
                .asResponse(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 比赛列表
     *
     * @param seasonId 赛季id
     * @param sportType 1 足球，其他为篮球
     * @param groupId 分组
     * @param round 轮次
     */
    public Disposable getScheduleMatchList(String seasonId, String groupId, String round,String bo, int sportType,ScopeCallback<ScheduleMatchResponse> callback) {
        // Unlike getRoundList, any value other than 1 goes to the basketball path.
        String subUrl;
        if(sportType == 1){
            subUrl = "/qiutx-score/data/bank/soccer/schedule/round/detail";
        }else {
            subUrl = "/qiutx-score/data/bank/basketball/schedule/round/detail";
        }
        String esCurrentUrl = getBaseUrl();
        // seasonId, bo, groupId and round are sent as given, in that order.
        return getApi(RxHttp.get(esCurrentUrl + subUrl))
                .add("seasonId", seasonId)
                .add("bo", bo)
                .add("groupId", groupId)
                .add("round", round)
                .asResponse(ScheduleMatchResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new Consumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse scheduleMatchResponse) throws Exception {
                        // Each match's two asia-rate strings are rewritten in place through
                        // YaPanTransformation.getValue before the response reaches onSuccess.
                        for (int i = 0; i < scheduleMatchResponse.getMatches().size(); i++) {
                            ScheduleMatch match = scheduleMatchResponse.getMatches().get(i);
                            match.setAsiaRateStr(YaPanTransformation.getValue(match.getAsiaRateStr()));
                            match.setAsiaRate2ndStr(YaPanTransformation.getValue(match.getAsiaRate2ndStr()));
                        }
                        callback.onSuccess(scheduleMatchResponse);
                    }
                }, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 添加关注
     *
     * @param leagueId 赛事id
     * @param userId   用户ID
     */
    public Disposable addLeagueAttention(String leagueId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        String esCurrentUrl = getBaseUrl();
        // leagueId is sent as tournamentId; the body shape matches removeLeagueAttention.
        return getApi(RxHttp.postJson(esCurrentUrl + "/qiutx-score/add/follow/hot/tournament"))
                .add("tournamentId", leagueId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 取消关注
     *
     * @param leagueId 赛事id
     * @param userId   用户ID
     */
    public Disposable removeLeagueAttention(String leagueId, String userId, int sportType, ScopeCallback<AttentionResultBean> callback) {
        String esCurrentUrl = getBaseUrl();
        // leagueId is sent as tournamentId; the body shape matches addLeagueAttention.
        return getApi(RxHttp.postJson(esCurrentUrl + "/qiutx-score/remove/follow/hot/tournament"))
                .add("tournamentId", leagueId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asResponse(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 数据中心列表
     */
    public Disposable getMatchDataList(Map<String, String> map, int statType, ScopeCallback<List<MatchLibData>> callback) {
        String currentUrl = getBaseUrl();
        // Sends the caller's map plus statType, which is converted to a String first.
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/data/bank/soccer/data/stat"))
                .add(map)
                .add("statType", statType + "")
                .asResponseList(MatchLibData.class)
                .map(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(List<MatchLibData> matchLibData) {
                        if (matchLibData != null && !matchLibData.isEmpty()) {
                            MatchDataParamsUtils.getHeaderList(statType);
                        }
                        return DefaultV.listV(matchLibData);
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 数据中心列表Tab
     */
    public Disposable getMatchDataTab(int sportType, ScopeCallback<List<MatchLibDataTab>> callback) {
        String currentUrl = getBaseUrl();
        // sportType is the only parameter; the body is a list of MatchLibDataTab.
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/data/bank/soccer/data/type"))
                .add("sportType", sportType)
                .asResponseList(MatchLibDataTab.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * 根据赛季ID获取赛事资料信息
     *
     * @param seasonId 赛季id
     */
    public Disposable getMatchLibDetailInfo(String seasonId, ScopeCallback<MatchLibInfo> callback) {
        String currentUrl = getBaseUrl();
        // seasonId is the only parameter; the body is one MatchLibInfo.
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/V10/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    public Disposable getMatchLibDetailInfoBarStat(String seasonId, final BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> callback) {
        // The stat bean is converted by the caller's task inside map, before delivery on the main
        // thread; a null task or a null bean gives an empty list.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/stat"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(MatchLibInfoBarStat matchLibInfoBarStat) throws Exception {
                        List<List<BarInfo>> list = new ArrayList<>();
                        if (task == null || matchLibInfoBarStat == null) {
                            return list;
                        }
                        list = task.doTask(matchLibInfoBarStat);
                        return list;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    public Disposable getMatchLibDetailInfoSeasonSurveyBest(
            String seasonId, ScopeCallback<MatchLibInfoSeasonTeamStat> callback) {
        // seasonId is the only parameter; the body is one MatchLibInfoSeasonTeamStat.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/best"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(stat -> callback.onSuccess(stat),
                        (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));

    }
    
    /**
     * 获取当前比赛绑定的主播
     */
    public Disposable getMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        // Resolved against getLiveBaseUrl() rather than getBaseUrl(); matchId is sent as a string.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(group -> callback.onSuccess(group),
                        (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 获取当前电竞比赛绑定的主播
     */
    public Disposable getESportMatchAnchors(String matchId, ScopeCallback<MatchAnchorGroup> callback) {
        // Resolved against getLiveBaseUrl(), like getMatchAnchors, but on the e-sport match path.
        return getApi(RxHttp.get(getLiveBaseUrl() + "/anonymous/app/esport/match/live"))
                .add("matchId", matchId)
                .asResponse(MatchAnchorGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(group -> callback.onSuccess(group),
                        (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 历史指数
     */
    public Disposable getIndexHistory(Map<String, String> param, ScopeCallback<IndexHistoryData> callback) {
        // type is read from the caller's map before the request is sent, and the conversions below
        // depend on it.
        String type = param.get("type");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd"))
                .add(param)
                .asResponse(IndexHistoryData.class)
                .map(indexHistoryData -> {
                    if (indexHistoryData != null
                            && indexHistoryData.list != null
                            && !indexHistoryData.list.isEmpty()) {
                        // The first item gets a reference back to the whole response through
                        // setIndexHistory.
                        IndexHistoryItem indexHistoryItem0 = indexHistoryData.list.get(0);
                        if (indexHistoryItem0 != null){
                            indexHistoryItem0.setIndexHistory(indexHistoryData);
                        }
                        // The top-level valuex is converted for type "1", "121", "13" or "132",
                        // while the items' ovalue below is converted only for type "1".
                        if (type.equals("1") || type.equals("121")
                                || type.equals("13") || type.equals("132")) {
                            //亚盘
                            indexHistoryData.setValuex(YaPanTransformation.getValue(
                                    indexHistoryData.getValuex()));
                        }
                        for (int i = 0; i < indexHistoryData.list.size(); i++) {
                            IndexHistoryItem item = indexHistoryData.list.get(i);
                            if (item == null) {
                                continue;
                            }
                            if (type.equals("1")) {
                                //亚盘
                                item.setOvalue(YaPanTransformation.getValue(item.getOvalue()));
                            }
                        }
                    }

                    return indexHistoryData;
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 所有历史指数
     */
    public Disposable getIndexHistoryAll(String matchId, String bookId, String type, ScopeCallback<List<IndexHistoryTotal>> callback) {
        // matchId, bookId and type are sent as given; rows are delivered without conversion.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd/info"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("type", type)
                .asResponseList(IndexHistoryTotal.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 返回指定赔率的指数详情
     */
    public Disposable getIndexDetail(String matchId, String bookId, String oddsType, ScopeCallback<List<MatchIndex>> callback) {
        // Type ids are compared as strings: "1" and "121" have both slash values rewritten through
        // YaPanTransformation.getValue, and every other type is delivered unchanged.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOddsLog"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", oddsType)
                .asResponseList(MatchIndex.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    for (int i = 0; i < item.size(); i++) {
                        MatchIndex index = item.get(i);
                        if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                            index.setOvalueSlash(YaPanTransformation.getValue(index.getOvalueSlash()));
                            index.setOvalue0Slash(YaPanTransformation.getValue(index.getOvalue0Slash()));
                        }
                    }
                    callback.onSuccess(item);
                }, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }


    /**
     * Parsing is left to the caller: the raw String body goes through the caller's function inside
     * map, so an exception it throws ends in the error consumer instead of onSuccess.
     */
    public Disposable getIndex(String matchId,
                               String uesrId,
                               Function<String, Map<String, List<MatchIndex>>> function,
                               ScopeCallback<Map<String, List<MatchIndex>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOdds"))
                .add("matchId", matchId)
                .add("userId", uesrId)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 足球最近比赛
     */
    public Disposable getFBRecent(Map<String, String> param, ScopeCallback<RecentHistory> callback) {
        // For each non-null match whose rate detail has a _$1 entry of type id 1, 121, 13 or 132,
        // ovalueNum and ovalue0Slash are rewritten in place; other matches are left as they are.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords"))
                .add(param)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    for (int i = 0; i < item.getMatches().size(); i++) {
                        if (item.getMatches().get(i) != null) {
                            if (item.getMatches().get(i).getRateDetail() != null
                                    && item.getMatches().get(i).getRateDetail().get_$1() != null) {
                                MatchTeamInfo.WanfaBean wanfaBean = item.getMatches().get(i).getRateDetail().get_$1();
                                if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121
                                        || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                    //亚盘
                                    wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                    wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                }
                            }
                        }
                    }

                    callback.onSuccess(item);
                }, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 篮球最近赛事
     */
    public Disposable getBBRecent(Map<String, String> param, ScopeCallback<AnalysisHistory> callback) {
        // Same in-place rewrite of _$1 handicap values as getFBRecent, applied to the basketball
        // recent-record response.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords/basketball"))
                .add(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    for (int i = 0; i < item.getMatches().size(); i++) {
                        if (item.getMatches().get(i) != null) {
                            if (item.getMatches().get(i).getRateDetail() != null
                                    && item.getMatches().get(i).getRateDetail().get_$1() != null) {
                                MatchTeamInfo.WanfaBean wanfaBean = item.getMatches().get(i).getRateDetail().get_$1();
                                if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121
                                        || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                    //亚盘
                                    wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                    wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                }
                            }
                        }
                    }

                    callback.onSuccess(item);
                }, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 足球历史交锋
     */
    public Disposable getFBHistory(Map<String, String> param, ScopeCallback<AnalysisFbHistory> callback) {
        // Same in-place rewrite of _$1 handicap values as getFBRecent, applied to the head-to-head
        // response.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(param)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    for (int i = 0; i < item.getMatches().size(); i++) {
                        if (item.getMatches().get(i) != null) {
                            if (item.getMatches().get(i).getRateDetail() != null
                                    && item.getMatches().get(i).getRateDetail().get_$1() != null) {
                                MatchTeamInfo.WanfaBean wanfaBean = item.getMatches().get(i).getRateDetail().get_$1();
                                if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121
                                        || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                    //亚盘
                                    wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                    wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                }
                            }
                        }
                    }
                    callback.onSuccess(item);
                }, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 篮球历史交锋
     */
    public Disposable getBBHistory(Map<String, String> param, ScopeCallback<AnalysisHistory> callback) {
        // Same path and in-place rewrite as getFBHistory, but the body is parsed as
        // AnalysisHistory.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    for (int i = 0; i < item.getMatches().size(); i++) {
                        if (item.getMatches().get(i) != null) {
                            if (item.getMatches().get(i).getRateDetail() != null
                                    && item.getMatches().get(i).getRateDetail().get_$1() != null) {
                                MatchTeamInfo.WanfaBean wanfaBean = item.getMatches().get(i).getRateDetail().get_$1();
                                if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121
                                        || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                    //亚盘
                                    wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                    wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                }
                            }
                        }
                    }

                    callback.onSuccess(item);
                }, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 足球未来赛事
     */
    public Disposable getFBFeature(Map<String, String> param, ScopeCallback<AnalysisHistory> callback) {
        // Same in-place rewrite of _$1 handicap values as getFBRecent, applied to the
        // upcoming-matches response.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/uncoming3"))
                .add(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    for (int i = 0; i < item.getMatches().size(); i++) {
                        if (item.getMatches().get(i) != null) {
                            if (item.getMatches().get(i).getRateDetail() != null
                                    && item.getMatches().get(i).getRateDetail().get_$1() != null) {
                                MatchTeamInfo.WanfaBean wanfaBean = item.getMatches().get(i).getRateDetail().get_$1();
                                if (wanfaBean.getTypeId() == 1 || wanfaBean.getTypeId() == 121
                                        || wanfaBean.getTypeId() == 13 || wanfaBean.getTypeId() == 132) {
                                    //亚盘
                                    wanfaBean.setOvalueNum(YaPanTransformation.getValue(wanfaBean.getOvalueNum()));
                                    wanfaBean.setOvalue0Slash(YaPanTransformation.getValue(wanfaBean.getOvalue0Slash()));
                                }
                            }
                        }
                    }
                    callback.onSuccess(item);
                }, (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 足球积分
     */
    public Disposable getFBRank(Map<String, String> param, ScopeCallback<LeaguePointGroup> callback) {
        // The caller's map is the whole query; the body is one LeaguePointGroup.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank"))
                .add(param)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 篮球积分
     */
    public Disposable getBBRank(Map<String, String> param, ScopeCallback<LeaguePointGroup> callback) {
        // Same result type as getFBRank, read from the basketball rank path.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchLeagueRank/basketball"))
                .add(param)
                .asResponse(LeaguePointGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    //----------------------------比分走势------------------------------------
    /**
     * 澳彩-足球进球数分布
     */
    public Disposable getFBDistribution(Map<String, String> param, ScopeCallback<List<Distribution>> callback) {
        // The caller's map is the whole query; the body is a list of Distribution.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryGoalStat"))
                .add(param)
                .asResponseList(Distribution.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 澳彩-产阵近况走势
     */
    public Disposable getFBGoalNum(Map<String, String> param, ScopeCallback<BaseGoalInfo> callback) {
        // The caller's map is the whole query; the body is one BaseGoalInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/queryGoalStatRate"))
                .add(param)
                .asResponse(BaseGoalInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 赔率变化
     */
    public Disposable getFBTrends(Map<String, String> param, Function<String, List<Trend>> function, ScopeCallback<List<Trend>> callback) {
        // Like getIndex, the raw String body is converted by the caller's function inside map
        // before delivery.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryMatchOddTrend"))
                .add(param)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 主队波胆统计
     */
    public Disposable getFBHostScoreTopData(Map<String, String> param, Function<String, List<List<Bodan>>> function,
                                            ScopeCallback<List<List<Bodan>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryCorrectScoreStat"))
                .add(param)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }

    /**
     * 获取热门赛程赛事列表
     */
    public Disposable getMatchHotScheduleList(final ApiCallback<List<HotSchedule>> callback) {
        // Posts an empty form and reorders the tags in map. The chain runs on SchedulersUtils'
        // scheduler and delivers on the Android main thread without a lifecycle binding, which is
        // why callback is null-checked on both paths.
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/app/match/hotTag"))
                .asResponseList(HotSchedule.class)
                .map(new Function<List<HotSchedule>, List<HotSchedule>>() {
                    @Override
                    public List<HotSchedule> apply(final List<HotSchedule> data) throws Exception {
                        // A null list becomes an empty mutable list, without the synthetic first
                        // entry added below.
                        if (data == null) {
                            return new ArrayList<HotSchedule>();
                        }
                        //不可编辑的项移到列表最前面，保持原有顺序
                        List<HotSchedule> singleOrList = new ArrayList<>();
                        // Walking from the end lets entries be removed without skipping unvisited
                        // ones. Entries missing an id or name are dropped, and entries with
                        // unEditableFlag 1 are moved into singleOrList, which therefore fills in
                        // reverse order.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            HotSchedule hotSchedule = data.get(i);
                            if (TextUtils.isEmpty(hotSchedule.getId()) || TextUtils.isEmpty(hotSchedule.getName())) {
                                data.remove(i);
                                continue;
                            }
                            if (hotSchedule.getUnEditableFlag() == 1) {
                                singleOrList.add(hotSchedule);
                                data.remove(i);
                            }
                        }
                        // Reversing restores the original order. Example: [A, B(locked),
                        // C(locked), D(no name)] gives singleOrList [C, B], reversed to [B, C], so
                        // data becomes [B, C, A] and then [all-hot entry, B, C, A].
                        Collections.reverse(singleOrList);
                        data.addAll(0, singleOrList);
                        // A synthetic entry with id "0" is inserted at index 0, ahead of the
                        // locked entries.
                        data.add(0, new HotSchedule("0", "全部热门", -1, 1, 1));
                        List<HotSchedule> savedList = null;
                        if (savedList != null && !savedList.isEmpty()) {
                            for (int i = savedList.size() - 1; i >= 0; i--) {
                                HotSchedule saved = savedList.get(i);
                                boolean found = false;
                                for (int j = data.size() - 1; j >= 0; j--) {
                                    HotSchedule hotSchedule = data.get(j);
                                    String id = hotSchedule.getId();
                                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(hotSchedule.getName())) {
                                        data.remove(j);
                                        continue;
                                    }
                                    if (id.equals(saved.getId())) {
                                        saved.setName(hotSchedule.getName());
                                        saved.setSportId(hotSchedule.getSportId());
                                        saved.setDefaultFlag(hotSchedule.getDefaultFlag());
                                        saved.setUnEditableFlag(hotSchedule.getUnEditableFlag());
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    savedList.remove(i);
                                }
                            }
                        } else {
                            List<HotSchedule> defaultList = new ArrayList<>();
                            for (HotSchedule hotSchedule : data) {
                                if (hotSchedule.getDefaultFlag() == 1) {
                                    defaultList.add(hotSchedule);
                                }
                            }
                        }
                        return data;
                    }
                }).subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<List<HotSchedule>>() {
                                      @Override
                                      public void accept(List<HotSchedule> data) {
                                          if (callback != null) {
                                              callback.onSuccess(data);
                                          }
                                      }
                                  },
                                (OnError) errorInfo -> {
                                    if (callback != null) {
                                        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                                    }
                                });
    }

    /**
     * 顶部tab：获关键字搜索比分列表
     */
    public Disposable getHotSearch(String key, final ApiCallback<List<HotMatchScoreBean>> callback) {
        // Posts the key as JSON; the map step builds display beans, fills local data and follow
        // state and sorts them, on SchedulersUtils' scheduler, with delivery on the main thread.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/app/searchMatch")).add("key", key).asResponseList(SearchScheduleListItemBean.class).map(new Function<List<SearchScheduleListItemBean>, List<HotMatchScoreBean>>() {
            @Override
            public List<HotMatchScoreBean> apply(List<SearchScheduleListItemBean> hotScheduleList) {
                // Any exception inside this block is logged and the function returns null; RxJava
                // 2's map rejects a null result with a NullPointerException, so the call then ends
                // in onFailed.
                try {
                    List<HotMatchScoreBean> result = new ArrayList<>();
                    //将赛程数据添加到result中
                    ArrayList<Integer> matchIds = new ArrayList<>();
                    if (hotScheduleList != null) {
                        for (SearchScheduleListItemBean matchItem : hotScheduleList) {
                            // Each API item is wrapped in a HotMatchScoreBean, and its matchId is
                            // collected for the two local lookups below.
                            HotMatchScoreBean hotMatchScoreBean = new HotMatchScoreBean(matchItem);
                            result.add(hotMatchScoreBean);
                            matchIds.add(matchItem.matchId);
                        }
                        //数据填充 start。
                        mergeDataResponse(hotScheduleList, MatchListItemRepository.findMatchListItem(matchIds));
                        //数据填充 end。
                    }

                    //关注状态的设置，从数据库获取数据 start。
                    String uid = null, androidId = null;
                    // Follow records are looked up by uid when a user is logged in, otherwise by
                    // device id; only one of the two is set.
                    if (LoginManager.getUserInfo() != null) {
                        uid = getUidStr();
                    } else {
                        androidId = BaseHttpApi.getDeviceId();
                    }
                    HashMap<Integer, FollowedEntity> followedHashMap;
                    if (!TextUtils.isEmpty(uid)) {
                        followedHashMap = FollowedRepository.findFollowed4User(matchIds, uid);
                    } else {
                        followedHashMap = FollowedRepository.findFollowed4Device(matchIds, androidId);
                    }
                    // Results whose match is null are skipped; every other match gets focus 1 if
                    // the followed map holds its matchId, else 0.
                    for (HotMatchScoreBean item : result) {
                        if (item.match == null) {
                            continue;
                        }

                        FollowedEntity existFollowed = followedHashMap.get(item.match.matchId);
                        if (existFollowed != null) {
                            item.match.focus = 1;
                        } else {
                            item.match.focus = 0;
                        }
                    }
                    //关注状态的设置，从数据库获取数据 end。

                    Collections.sort(result, new Comparator<HotMatchScoreBean>() {
                        @Override
                        public int compare(HotMatchScoreBean lhs, HotMatchScoreBean rhs) {
                            // Ascending by match time, so the earliest match comes first.
                            return (int) (lhs.getMatchTime() - rhs.getMatchTime());
                        }
                    });

                    return result;
                } catch (Exception e) {
                    Log.d("justin", "e:" + e.toString());
                }
                return null;
            }
        }).subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(hotScheduleList -> callback.onSuccess(hotScheduleList), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 顶部tab：获直播数据
     */
    public Disposable postLiveSearch(String keyword, String searchType, LiveSearchNewsHandler newsHandler, ScopeCallback<LiveSearch> callback) {
        // Uses getLiveBaseUrl(). A non-null newsHandler replaces the response's news list with
        // what it builds from the whole response; without one the response is passed through as it
        // is.
        return getApi(RxHttp.postJson(getLiveBaseUrl() + "/anonymous/v1/search")).add("keyword", keyword).add("searchType", searchType).asResponse(LiveSearch.class).map(new Function<LiveSearch, LiveSearch>() {
            @Override
            public LiveSearch apply(LiveSearch data) throws Exception {
                if (data != null && newsHandler != null) {
                    data.setNewsList(newsHandler.handle(data));
                }
                return data;
            }
        }).as(RxLife.asOnMain(callback.getOwner())).subscribe(liveSearchHotScheduleList -> callback.onSuccess(liveSearchHotScheduleList), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * Matches result items against the local map by matchId and hands the first item that has a
     * local record to fillDataToMatchItem. A null list or a null map does nothing, and items
     * without a local record are skipped.
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> result, HashMap<Integer, MatchListItemEntity> dataHashMap) {
        if (result == null || dataHashMap == null) {
            return;
        }
        for (SearchScheduleListItemBean hotMatchItem : result) {
            if (hotMatchItem != null) {
                MatchListItemEntity resultItem = dataHashMap.get(hotMatchItem.getMatchId());
                if (resultItem == null) {
                    continue;
                }
                fillDataToMatchItem(resultItem, hotMatchItem);
                break;
            }
        }
    }

    /**
     * 顶部推荐数据填充
     */
    public static void fillDataToMatchItem(MatchListItemEntity localItem, SearchScheduleListItemBean apiItem) {
        // Nothing is copied when either side is null or the match ids differ; otherwise only the
        // two full team names on the API item are overwritten.
        if (localItem == null || apiItem == null) {
            return;
        }
        if (localItem.matchId != apiItem.matchId) {
            return;
        }
        apiItem.guestTeamFullName = localItem.getGuestTeamFullName();
        apiItem.hostTeamFullName = localItem.getHostTeamFullName();
    }

    /**
     * 查询主页 right 设置list列表
     */
    public Disposable querySettingPushList(int sportId, ScopeCallback<List<SettingData>> callback) {
        // userId is the uid when logged in and the Android id otherwise, the same value setPush
        // sends.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/push/set/list")).add("sportId", sportId).add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId()).asResponseList(SettingData.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(settingDataList -> callback.onSuccess(settingDataList), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 设置主页 right 列表
     */
    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> selectedMap, ScopeCallback<String> callback) {
        // Body shape: {"sets":[{"eventType":…,"isSelect":…}],"sportId":…,"userId":…}, one set
        // entry per map value in index order.
        JSONObject requestObject = new JSONObject();
        try {
            JSONArray jsonSetArray = new JSONArray();
            for (int i = 0; i < selectedMap.size(); i++) {
                String key = selectedMap.keyAt(i);
                SettingData value = selectedMap.get(key);
                JSONObject item = new JSONObject();
                item.put("eventType", value.getEventType());
                item.put("isSelect", value.getIsSelect());
                jsonSetArray.put(item);
            }
            requestObject.put("sets", jsonSetArray);
            requestObject.put("sportId", sportId);
            requestObject.put("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId());

        } catch (Exception e) {
            // A JSON failure is printed and the partly built object is still posted.
            e.printStackTrace();
        }
        String params = requestObject.toString();
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/set/match/push")).setJsonParams(params).asResponse(String.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(string -> callback.onSuccess(string), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 獲取球員详细信息
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        // matchId, playerId, teamId and position are all sent as query parameters; the body is one
        // FootballPlayerInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo"))
                .add("matchId", matchId).add("playerId", playerId).add("teamId", teamId).add("position", position).
                        asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner())).subscribe(footballPlayerInfo -> callback.onSuccess(footballPlayerInfo), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * 獲取临场球员详细信息
     */
    public Disposable getCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfoDetail> callback) {

        // Same four parameters as getPlayerInfo, but the body is parsed as
        // FootballPlayerInfoDetail.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getMatchInfoDetails"))
                .add("matchId", matchId).add("playerId", playerId).add("teamId", teamId).add("position", position).
                        asResponse(FootballPlayerInfoDetail.class)
                .as(RxLife.asOnMain(callback.getOwner())).
                        subscribe(footballPlayerInfoDetail -> {
                            callback.onSuccess(footballPlayerInfoDetail);
                        },

                                (OnError) errorInfo -> {
                                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                                });

    }

    /**
     * 獲取临场教练详细信息
     */
    public Disposable getCoachInfo(int coachId, int matchId, int teamId, ScopeCallback<FootballCoachInfo> callback) {

        // coachId, matchId and teamId are sent; the body is one FootballCoachInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getCoachInfo")).add("coachId", coachId).add("matchId", matchId).add("teamId", teamId).asResponse(FootballCoachInfo.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(info -> {
            callback.onSuccess(info);
        }, (OnError) errorInfo -> {
            callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        });

    }

    /**
     * 獲取临场裁判详细信息
     */
    public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, ScopeCallback<FootballJudgeInfo> callback) {
        // matchId, refereeId and teamId are sent; the body is one FootballJudgeInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo")).add("matchId", matchId).add("refereeId", refereeId).add("teamId", teamId).asResponse(FootballJudgeInfo.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(judgeInfo -> callback.onSuccess(judgeInfo), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 相关赛事-获取当前联赛相关联赛信息列表
     */
    public Disposable getRelateLeagueList(String leagueId, ScopeCallback<String> callback) {
        // leagueId is the only parameter; the body is delivered as a raw String.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v2/app/getLeagueList")).add("leagueId", leagueId).
                asResponse(String.class).as(RxLife.asOnMain(callback.getOwner())).
                subscribe(body -> callback.onSuccess(body),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg())
                );
    }

    /**
     * 获取比赛详情，并设置关注状态
     */
    public Disposable getMatchPlayPlaceInfo(String matchId, ScopeCallback<MatchItemBean> callback) {
        // Current time in milliseconds; it only labels the log lines written below.
        String testRequestId = "" + System.currentTimeMillis();
        return getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Unlike getMatchPlayInfo, follow state is checked with both the user id
                        // and the device id in a single repository call, and the result sets focus
                        // to 1 or 0.
                        boolean exist = FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), BaseHttpApi.getDeviceId());
                        if (exist) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // Writes the same static sport id that getMatchPlayInfo writes, so
                        // whichever loads last decides its value.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // Logging happens only when AppendFile.openReleaseLog is set; the bean
                        // passes through unchanged either way.
                        if (AppendFile.openReleaseLog) {
                            if (matchItemBean == null) {
                                AppendFile.writeToMatchDetailFile(testRequestId + ", end matchItemBean: is null" + "\n");
                            } else {
                                AppendFile.writeToMatchDetailFile(testRequestId + ", end matchItemBean:" + new Gson().toJson(matchItemBean) + "\n");
                            }
                        }
                        return matchItemBean;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> callback.onSuccess(matchItemBean),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Runs only on devices flagged by DebugUtils.isSuspectDevice. The result is only logged, and
     * the returned Disposable is not kept, so the request is not tied to any lifecycle.
     */
    private void sendEmulatorReport(String anchorId) {
        if (DebugUtils.isSuspectDevice) {
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            // liveType is always sent as "1"; nickname is empty when no user is logged in.
            params.put("liveType", "1");
            params.put("deviceId", AppUtils.getDeviceId32());
            params.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
            params.put("userId", String.valueOf(LoginManager.getUid()));
            Log.d("EmulatorReport", "开始上报模拟器设备");
            getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-support/android/emulator/live/data/report")).
                    add(params).
                    asResponseList(CommonBannerInfo.class)
                    .subscribeOn(SchedulersUtils.getScheduler()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(list -> {
                                Log.d("EmulatorReport", "进入直播间时开始上报模拟器设备");
                            },
                            (OnError) errorInfo1 -> {
                                Log.d("EmulatorReport", "进入直播间上报模拟器信息失败" + errorInfo1.getErrorMsg());
                            });
        }
    }

    /**
     * 获取赛季赛程列表
     */
    public Disposable getMatchPlanList(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        // seasonId is the only parameter; the body is a list of MatchPlanBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/schedule")).
                add("seasonId", seasonId).
                asResponseList(MatchPlanBean.class).
                as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 足球统计
     */
    public Disposable getMatchData(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        // seasonId is the only parameter; the body is one SoccerSurveyDigital.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 足球资料
     */
    public Disposable getMatchZiLiao(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        // seasonId is the only parameter; the body is one SoccerSurveyInfo.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 篮球统计-赛程
     */
    public Disposable getBasketballSurveySchedule(String seasonId, ScopeCallback<List<MatchPlanBean>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/schedule"))
                .add("seasonId", seasonId)
                .asResponseList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(it -> {
                    // Nothing is marked when the repository instance or its id list is null.
                    // Otherwise each plan whose matchId string equals a booked id written as text
                    // is marked as appointed, so "0123" would not match the id 123.
                    if (UserResourceRepository.instance != null && UserResourceRepository.instance.getBookMatchIds() != null) {
                        for (MatchPlanBean m : it) {
                            for (int id : UserResourceRepository.instance.getBookMatchIds()) {
                                if (("" + id).equals(m.getMatchId())) {
                                    m.setUserIsAppointment(true);
                                }
                            }
                        }
                    }
                    callback.onSuccess(it);
                },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 篮球统计- 数据统计
     */
    public Disposable getBasketballSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/digital"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyDigital.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 篮球统计 资料库
     */
    public Disposable getBasketballSurveyInfo(String seasonId, ScopeCallback<SoccerSurveyInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 取消预约
     */
    public Disposable postAppointmentCancel(String matchId, ApiCallback<String> callback) {
        // userId comes from getUid(). The chain runs on SchedulersUtils' scheduler and delivers on
        // the main thread without a lifecycle binding, unlike postAppointmentAdd.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/cancel"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 预约
     */
    public Disposable postAppointmentAdd(String matchId, LifecycleCallback<String> callback) {
        // Same body as postAppointmentCancel, but bound with RxLife to the callback's owner.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/anonymous/v1/app/appointment/add"))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));


    }


    /**
     * 排名升降级
     */
    public Disposable getBasketballBankPromotionChart(String groupId, String seasonId, ScopeCallback<List<BasketballPromotionChart>> callback) {
        // groupId and seasonId are sent; the body is a list of BasketballPromotionChart.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/promotionChart"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .asResponseList(BasketballPromotionChart.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球-赛季赛程分组
     */
    public Disposable getBasketballBankSeasonStage(String seasonId, ScopeCallback<List<SeasonStageGroup>> callback) {
        // seasonId is the only parameter; the body is a list of SeasonStageGroup.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/rank/seasonStage"))
                .add("seasonId", seasonId)
                .asResponseList(SeasonStageGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 篮球排名
     */
    public Disposable getBasketballTeamRank(String groupId, String seasonId, int tabType, ScopeCallback<List<ScoreBasketballData>> callback) {
        // tabType is sent under the name type; the body is a list of ScoreBasketballData.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/team/rank"))
                .add("groupId", groupId)
                .add("seasonId", seasonId)
                .add("type", tabType)
                .asResponseList(ScoreBasketballData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球球队最佳成绩
     */
    public Disposable getFootballBankBest(int type, ScopeCallback<List<TeamArchive>> callback) {
        // type is the only parameter; the body is a list of TeamArchive.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/best/type/new"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球统计最佳
     */
    public Disposable getFootballStatBest(String seasonId,
                                          int statType,
                                          int type,
                                          int hostGuestType,
                                          ScopeCallback<List<MatchLibBest>> callback) {
        // Sends type, seasonId, statType and hostGuestType; the body is a list of MatchLibBest.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/best/stat/new"))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .add("hostGuestType", hostGuestType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 篮球球队最佳成绩
     */
    public Disposable getBasketballBankBest(int type, ScopeCallback<List<TeamArchive>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/type"))
                .add("type", type)
                .asResponseList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 篮球统计最佳
     */
    public Disposable getBasketballStatBest(String seasonId,
                                            int statType,
                                            int type,
                                            ScopeCallback<List<MatchLibBest>> callback) {
        // Same as the football stat-best call without the hostGuestType parameter.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/best/stat"))
                .add("type", type)
                .add("seasonId", seasonId)
                .add("statType", statType)
                .asResponseList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 足球排名-统计入口
     */
    public Disposable getRankExtend(String seasonId,
                                    ScopeCallback<MatchLibRankData.Extend> callback) {
        // seasonId is the only parameter; the body is one MatchLibRankData.Extend.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    public Disposable getBasketBallExtend(String seasonId,
                                          ScopeCallback<BasketBallExendBean> callback) {
        // Basketball counterpart of getRankExtend, parsed into BasketBallExendBean.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/basketball/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(BasketBallExendBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 足球排名-球员身价排名
     */
    public Disposable getRankPlayer(String seasonId,
                                    ScopeCallback<List<MatchLibRankData.PlayerRank>> callback) {
        // seasonId is the only parameter; the body is a list of MatchLibRankData.PlayerRank.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/info/valueRank"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.PlayerRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球排名-fifa排名
     */
    public Disposable getRankFifa(String seasonId,
                                  ScopeCallback<List<MatchLibRankData.FifaRank>> callback) {
        // seasonId is the only parameter; the body is a list of MatchLibRankData.FifaRank.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/info/fifaRank"))
                .add("seasonId", seasonId)
                .asResponseList(MatchLibRankData.FifaRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 足球、篮球排名  1 俱乐部 2 足球国家队 3 篮球国家队
     */
    public Disposable getRankAllData(Map<String, Object> maps, int type, ScopeCallback<List<FifaRankData>> callback) {
        // Type 1 parses the body as a fastjson JSONObject and reads its list array; types 2 and 3
        // read a plain list from the country paths. The type 1 branch returns early, so the code
        // after it handles only the other types.
        if (type == 1) {
            return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank"))
                    .add(maps)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(jsonObject -> {
                        com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("list");
                        List<FifaRankData> fifaRankDatas = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each element is re-read as a string and parsed by a new Gson into
                            // FifaRankData, keeping the array's order.
                            FifaRankData fifaRankData = new Gson().fromJson(jsonArray.getString(i), FifaRankData.class);
                            fifaRankDatas.add(fifaRankData);
                        }
                        callback.onSuccess(fifaRankDatas);
                    },
                            (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
        }
        // Any type other than 1, 2 or 3 leaves url empty, so the request goes to the bare base
        // URL.
        String url="";
        if (type == 3) {
            url="/qiutx-score/data/bank/basketball/worldRank/countryRank";
        } else if(type == 2){
            url="/qiutx-score/data/bank/soccer/worldRank/countryRank";
        }
        return getApi(RxHttp.get(getBaseUrl() + url))
                .add(maps)
                .asResponseList(FifaRankData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 俱乐部
     */
    public Disposable getRankAllDataSelect(ScopeCallback<List<SelectItem>> callback) {
        // No parameters; the body is a list of SelectItem.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank/select"))
                .asResponseList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * 网球 比赛统计
     */
    public Disposable getTenisMatchStatis(Map<String, Object> querys, LiveDataWrap<List<TennisMatchStatisticsBean>> dataWrap) {
        // Not bound to a lifecycle; the chain runs on SchedulersUtils' scheduler and writes its
        // result or error into the LiveDataWrap on the main thread.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/contrast/tennis/statics"))
                .add(querys)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    JSONObject jb = new JSONObject(v);
                    List<TennisMatchStatisticsBean> list = new LinkedList<>();
                    // Keys "0" to "6" are read in that order and absent keys are skipped, so a
                    // body with "0", "1" and "3" gives a three-element list in that order; keys
                    // above "6" are ignored.
                    if (jb.has("0")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("0"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    if (jb.has("1")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("1"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    if (jb.has("2")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("2"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    if (jb.has("3")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("3"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    if (jb.has("4")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("4"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    if (jb.has("5")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("5"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    if (jb.has("6")) {
                        TennisMatchStatisticsBean t1 = gson.fromJson(jb.getString("6"), TennisMatchStatisticsBean.class);
                        list.add(t1);
                    }
                    dataWrap.setData(list);
                }, (OnError) error -> {
                    // The server's message is replaced by a fixed network-error text; only the
                    // error code is kept.
                    dataWrap.setError(error.getErrorCode(), "网络异常，请重试！");
                });
    }


    /**
     * 标签列表接口
     */
    public void getMatchLableList(int type, ApiCallback<List<WorldCupBean>> callback) {
        // The returned Disposable is discarded, and no scheduler or lifecycle is applied in this
        // chain.
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/matchLableList"))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }
}
