package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.OnError;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.anchor.MatchAnchorGroup;
import com.yb.ballworld.baselib.api.data.MatchLibInfoBarStat;
import com.yb.ballworld.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.yb.ballworld.baselib.api.entity.AnalysisFbHistory;
import com.yb.ballworld.baselib.api.entity.AnalysisHistory;
import com.yb.ballworld.baselib.api.entity.BaseGoalInfo;
import com.yb.ballworld.baselib.api.entity.Bodan;
import com.yb.ballworld.baselib.api.entity.Distribution;
import com.yb.ballworld.baselib.api.entity.LeaguePointGroup;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.api.entity.RecentHistory;
import com.yb.ballworld.baselib.api.entity.Trend;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.material.entity.BarInfo;
import com.yb.ballworld.score.data.IndexHistoryData;
import com.yb.ballworld.score.data.IndexHistoryItem;
import com.yb.ballworld.score.data.IndexHistoryTotal;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {

    /**
     * The bar statistics are reshaped by the caller's task inside map, before RxLife moves
     * delivery to the main thread, so doTask runs off the main thread.
     */
    public Disposable getMatchLibDetailInfoBarStat(String seasonId, final BaseMatchLibInfoVM.MatchTask task, ScopeCallback<List<List<BarInfo>>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/V10/survey/stat"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfoBarStat.class)
                .map(new Function<MatchLibInfoBarStat, List<List<BarInfo>>>() {
                    @Override
                    public List<List<BarInfo>> apply(MatchLibInfoBarStat matchLibInfoBarStat) throws Exception {
                        List<List<BarInfo>> list = new ArrayList<>();
                        // A missing task or an empty body yields an empty list rather than null,
                        // so onSuccess always receives a non-null outer list on this path.
                        // Whatever task.doTask returns is passed through unchanged, including
                        // null.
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
        // Uses the live base URL rather than the score base URL, unlike the other endpoints here.
        // Results are delivered on the main thread and bound to the callback owner's lifecycle.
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
        // Same as getMatchAnchors but for esport matches; it also uses the live base URL.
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
        String type = param.get("type");
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/historySameOdd"))
                .add(param)
                .asResponse(IndexHistoryData.class)
                .map(indexHistoryData -> {
                    if (indexHistoryData != null
                            && indexHistoryData.list != null
                            && !indexHistoryData.list.isEmpty()) {
                        // The first item gets a back reference to the whole response, so views
                        // holding only that row can still reach the summary fields. Only index 0
                        // is linked; other rows are left as they are.
                        IndexHistoryItem indexHistoryItem0 = indexHistoryData.list.get(0);
                        if (indexHistoryItem0 != null){
                            indexHistoryItem0.setIndexHistory(indexHistoryData);
                        }
                        // type is read from param before the request and compared with
                        // type.equals, so param must contain "type"; a missing key throws inside
                        // map and reaches onFailed instead of onSuccess. Codes 1, 121, 13 and 132
                        // convert the summary valuex through YaPanTransformation, but only code 1
                        // converts each row's ovalue below.
                        if (type.equals("1") || type.equals("121")
                                || type.equals("13") || type.equals("132")) {
                            //亚盘
                            indexHistoryData.setValuex(YaPanTransformation.getValue(
                                    indexHistoryData.getValuex()));
                        }
                        // Null rows are skipped rather than removed, so the list handed to the
                        // callback can still contain nulls and keeps its original size and order.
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
        // The list is passed to onSuccess exactly as parsed, with no odds conversion applied.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/odds/getOddsLog"))
                .add("matchId", matchId)
                .add("bookId", bookId)
                .add("typeId", oddsType)
                .asResponseList(MatchIndex.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    // Conversion happens inside subscribe, after asOnMain, so it runs on the main
                    // thread just before onSuccess. Only type ids "1" and "121" are converted
                    // here, a narrower set than in the recent and history endpoints. A null entry
                    // or a null type id throws here, inside the success handler, so onFailed is
                    // not reached for it.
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
     * The body is taken as a raw String and parsed by the caller's function off the main thread;
     * an exception thrown there goes to onFailed. The userId argument is sent as given.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords"))
                .add(param)
                .asResponse(RecentHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    // Only rate detail _$1 of each match is converted, and only for type ids 1,
                    // 121, 13 and 132. getMatches() must be non-null; an empty list converts
                    // nothing and still calls onSuccess. The list is mutated in place, so a second
                    // pass over the same object would convert the values twice.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/recentRecords/basketball"))
                .add(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    // Same conversion as the football recent records: _$1 only, for type ids 1,
                    // 121, 13 and 132, and getMatches() must be non-null.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(param)
                .asResponse(AnalysisFbHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    // Same in-place conversion of _$1 for type ids 1, 121, 13 and 132 before
                    // onSuccess; a null getMatches() throws in the success handler.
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
        // Shares the hostAndGuest path with getFBHistory but parses the body as AnalysisHistory,
        // so param must carry whatever tells the server which sport is wanted.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/hostAndGuest"))
                .add(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    // Same in-place conversion of _$1 for type ids 1, 121, 13 and 132;
                    // getMatches() must be non-null.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/team/uncoming3"))
                .add(param)
                .asResponse(AnalysisHistory.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> {
                    // Same in-place conversion of _$1 for type ids 1, 121, 13 and 132 on upcoming
                    // matches; getMatches() must be non-null.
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
        // As with getIndex, the caller's function parses the raw body, and any exception it throws
        // ends in onFailed rather than onSuccess.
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
        // The raw body is parsed by the supplied function into the nested list; parse exceptions
        // are routed to onFailed.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/queryCorrectScoreStat"))
                .add(param)
                .asResponse(String.class)
                .map(function)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(item -> callback.onSuccess(item), (OnError) err -> callback.onFailed(err.getErrorCode(), err.getErrorMsg()));
    }
}
