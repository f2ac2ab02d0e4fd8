package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.OnError;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.ScoreData;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.BaseballAllScore;
import com.yb.ballworld.common.im.entity.BasketballStatic;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.im.entity.FootballStatisticsSoccer;
import com.yb.ballworld.common.im.entity.TennisMatchScore;
import com.yb.ballworld.common.im.entity.TennisStat;
import com.yb.ballworld.score.data.MatchDetailBallRankBeanItemBean;
import com.yb.ballworld.score.data.MatchDetailShooterRankBean;
import com.yb.ballworld.score.ui.detail.entity.TennisMatchEventBean;
import io.reactivex.disposables.Disposable;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import rxhttp.RxHttp;

public class MatchHttpApi extends BaseHttpApi {

    /**
     * 获取球员射手榜
     */
    public Disposable getPlayerShooterRank(Integer seasonId, int page, int limit, int statType, LifecycleCallback<MatchDetailShooterRankBean> callback) {
        RxHttp get = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v5/player/shooterRank"));
        // limit and page are sent only together with seasonId; with a null seasonId the server
        // sees neither and uses its own paging.
        if (seasonId != null) {
            get.add("seasonId", seasonId)
                    .add("limit", limit)
                    .add("page", page);
        }
        // A statType of 0 is left out of the query, so 0 means "server default" rather than a real
        // stat type.
        if (statType != 0) {
            get.add("statType", statType);
        }
        // RxLife.asOnMain ties the subscription to the callback owner's lifecycle and delivers
        // results on the main thread, so callbacks are not invoked after the owner ends.
        return get.asResponse(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        callback::onSuccess, (OnError) errorInfo -> {
                            // an error code of 200 means the request succeeded without data
                            if (errorInfo.getErrorCode() == 200) {
                                // Code 200 arrives through the error path when the body carries no
                                // data, so it is turned into onSuccess with null; callers must
                                // handle a null bean.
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
        RxHttp get = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v6/match/queryTeamRank"));
        if (seasonId != null) {
            get.add("seasonId", seasonId)
                    .add("limit", limit)
                    .add("page", page);
        }
        // Unlike the shooter rank, statType is always sent here, including 0.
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
        // seasonId is passed as it is; the null case is not filtered here, unlike the rank
        // requests.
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
     * One Gson instance is shared by all tennis event parses in this object.
     */
    private Gson gson = new Gson();



    /**
     * 足球 BT进球
     */
    public Disposable getMatchEventProgressBar(int matchId, ScopeCallback<List<FootballMatchEventProgressBarBean>> callback) {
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
        // The body is taken as a raw String because its keys are set numbers, not fixed fields,
        // and cannot be mapped straight to a bean.
        return getApi(
                RxHttp.get(getBaseUrl() + "/qiutx-score/match/tennis/event")).add("matchId", matchId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(
                        str -> {
                            // the response is keyed by set number ("1", "2", ...)
                            JSONObject jsonObject = new JSONObject(str);
                            // LinkedTreeMap keeps insertion order, so the sets come out in
                            // ascending numeric order instead of in hash order.
                            Map<String, List<TennisMatchEventBean>> map = new LinkedTreeMap<>();
                            // Only numeric keys 1 through 99 are read, checked one by one; any
                            // other key in the response is dropped, and a set with no key leaves
                            // no entry rather than an empty list.
                            for (int i = 1; i < 100; i++) {
                                // jsonObject.has guards getString, which would throw for a missing
                                // key and send the whole response to the error handler.
                                if (jsonObject.has(i + ""))
                                    map.put(i + "", (List<TennisMatchEventBean>) gson.fromJson(jsonObject.getString(i + ""), new TypeToken<List<TennisMatchEventBean>>() {
                                    }.getType()));
                            }
                            // The map may be empty when no set keys are present; onSuccess is
                            // still called, not onFailed.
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
     * teamId is a String here but seasonId is a primitive int, so seasonId is always sent and
     * cannot be left out.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryBasketballTeamStat")).add("matchId", matchId)
                .asResponse(BasketballStatic.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(bs -> {
                    callback.onSuccess(bs);
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /**
     * asObject is used instead of asResponse, so the raw body string is passed on without
     * unwrapping the response envelope; the caller parses it.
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
        // Same endpoint as the whole-match overload; adding period selects one segment of the
        // match.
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
        // Only matchId is sent; page and pageSize are accepted but never added to the request, so
        // every call asks for the same data.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v7/queryMatchPhrase")).add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(list -> {
                    // fall back to the event phrases when no phrases are returned
                    if (list == null || list.size() == 0) {
                        // An empty or null page starts a second request with 2 as its last
                        // argument and hands it the same callback, so the caller gets one outcome
                        // from whichever request finishes; a failure here goes only to onFailed
                        // and does not retry the fallback.
                        getMatchPhraseEvent(matchId, callback, 2);
                    } else {
                        callback.onSuccess(list);
                    }
                }, (OnError) errorInfo -> {
                    callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

}
