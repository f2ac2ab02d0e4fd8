package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.OnError;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.FootballPromotionChart;
import com.yb.ballworld.baselib.api.data.HotScoreBottomData;
import com.yb.ballworld.baselib.api.data.IntegralAppendInfo;
import com.yb.ballworld.baselib.api.data.IntegralTabBean;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.baselib.api.entity.BasketFenChaBean;
import com.yb.ballworld.baselib.api.entity.SingleScoreBean;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.score.data.FilterConfig;
import com.yb.ballworld.score.data.MatchCountryResponse;
import com.yb.ballworld.score.data.MatchEventFilterResponse;
import com.yb.ballworld.score.data.MatchItemBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

/**
 * Wraps the score-service endpoints. Every request goes through getApi on a path under the base
 * URL, and each callback is delivered on the main thread through RxLife. The subscription is
 * therefore bound to the callback owner's lifecycle.
 */
public class MatchHttpApi extends BaseHttpApi {


    /**
     * app所需要的api 接口路径等美化信息
     */
    public static HashMap<String, String> getApiMap() {
        // Maps request paths to readable labels. A path that is put twice keeps only its last
        // label, so the duplicate basketball-contrast entry collapses into a single key.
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
        // These keys hold format placeholders, not real paths. A lookup must use the same
        // unformatted string, including the case of %s versus %S.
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

    public Observable<MatchItemBean> getMatchPlayInfo(final int matchId) {
        // Holds the start timestamp, which tags every log line of this one request. The lines from
        // concurrent requests can then be paired up in the match-detail file.
        final String sss = "" + System.currentTimeMillis();
        AppendFile.writeToMatchDetailFile("[" + sss + "],start: --------------------------\n");
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v5/match/match"))
                .add("id", matchId).add("userId", loadUserId()).asResponse(MatchItemBean.class)
                .map(matchBean -> {
                    UserInfo info = LoginManager.getUserInfo();
                    // The follow state is looked up per user when someone is logged in and per
                    // device otherwise. A match followed while logged out therefore shows as
                    // unfollowed after login, unless the user record also has it.
                    Object followed = info != null ?
                            FollowedRepository.findFollowed4User(matchBean.getMatchId(), matchBean.sportId,
                                    String.valueOf(info.getUid())) :
                            FollowedRepository.findFollowed4Device(matchBean.getMatchId(), matchBean.sportId,
                                    getDeviceId());
                    // The focus flag is overwritten on every load from the local follow store.
                    // Whatever the server sent for focus is never used.
                    if (followed != null) {
                        matchBean.setFocus(1);
                    } else {
                        matchBean.setFocus(0);
                    }
                    // This is a static side effect. The last match loaded anywhere decides the
                    // live sport type for LiveHttpApi, so a later load of another match replaces
                    // the value.
                    LiveHttpApi.liveType = matchBean.getSportId();
                    return matchBean;
                })
                // 将比赛详情写入日志文件
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean itemBean) throws Exception {
                        // Only the log step checks for null. The map step above it already
                        // dereferences the bean.
                        if (itemBean == null) {
                            AppendFile.writeToMatchDetailFile("[" + sss + "],matchItemBean: is null\n");
                        } else {
                            AppendFile.writeToMatchDetailFile("[" + sss + "],matchItemBean: " + new Gson().toJson(itemBean) + "\n");
                        }
                        return itemBean;
                    }
                });
    }

    public Disposable getMatchPlayInfo(final int matchId, ScopeCallback<MatchItemBean> callback) {
        // The emulator report is sent before onSuccess. It fires once per delivered match detail
        // and uses the room id from the response.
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
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v9/tournamentMatch/getAll"))
                .add(params).asResponse(MatchEventFilterResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> {
                    // An error carrying code 200 counts as success with no body. Such a response
                    // failed to parse into the response type, and the caller receives null instead
                    // of a failure, so onSuccess must handle null.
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
                    // As with the tournament filter, code 200 on the error path is passed on as a
                    // successful null result.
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
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/v9/filter"))
                .add("type", type).asResponseList(FilterConfig.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> {
                    callback.onSuccess(response);
                }, (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Returns one side's score as the larger of two values: the current period's score and the
     * stored total. For example, a period value of 12 and a stored host total of 87 gives 87. A
     * null bean gives 0, and a missing period or current score falls back to the stored total.
     */
    private int getScore(boolean isHost, MatchScheduleListItemBean tempTeam) {
        int tempNum = 0;
        if (tempTeam != null) {
            MatchScheduleTodayPeriodBean mMatchScheduleTodayPeriodBean = tempTeam.period;

            // Period data may be missing before a match starts, so the current-period score is
            // read only when both levels are present.
            if (mMatchScheduleTodayPeriodBean != null && mMatchScheduleTodayPeriodBean.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean tempScore = mMatchScheduleTodayPeriodBean.getCurrent();
                if (isHost) {
                    tempNum = tempScore.getTeam1();
                } else {
                    tempNum = tempScore.getTeam2();
                }
            }

            // Taking the maximum keeps a displayed score from going backwards when one of the two
            // sources is stale.
            if (isHost) {
                //取出两边大的那个数字
                if (tempNum < tempTeam.hostTeamScore) {
                    tempNum = tempTeam.hostTeamScore;
                }
            } else {
                //取出两边大的那个数字
                if (tempNum < tempTeam.guestTeamScore) {
                    tempNum = tempTeam.guestTeamScore;
                }
            }
        }

        return tempNum;
    }

    /**
     * Only sport type 2 is refreshed; all other sports keep the totals as received. The guest
     * score is written first, but each side reads only its own fields, so the order does not
     * change the result.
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
    public Disposable getIntegralTabList(String mSeasontype, ScopeCallback<List<IntegralTabBean>> callback) {
        // The parameter is sent as seasonId, whatever the local name suggests.
        return getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-score/data/bank/soccer/integral/seasonStage"))
                .add("seasonId", mSeasontype).asResponseList(IntegralTabBean.class)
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
        // Returns the ranking rows for one group of a season stage. The type value selects the
        // table variant on the server.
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
        // This overload takes only a season id and returns extra season info rather than ranking
        // rows.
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
        // The trend data comes back as a raw String. Callers must parse it themselves.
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



}
