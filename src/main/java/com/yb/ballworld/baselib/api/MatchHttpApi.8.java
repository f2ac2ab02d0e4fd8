package com.yb.ballworld.baselib.api;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketBallExendBean;
import com.yb.ballworld.baselib.api.data.BasketballPromotionChart;
import com.yb.ballworld.baselib.api.data.FifaRankData;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibRankData;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.data.ScoreBasketballData;
import com.yb.ballworld.baselib.api.data.SeasonStageGroup;
import com.yb.ballworld.baselib.api.data.SelectItem;
import com.yb.ballworld.baselib.api.data.SoccerSurveyDigital;
import com.yb.ballworld.baselib.api.data.SoccerSurveyInfo;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.api.entity.TennisMatchStatisticsBean;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 赛程相关的http请求
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * This shared instance is used only by the tennis statistics parser. getRankAllData creates
     * its own Gson for each row.
     */
    private Gson gson = new Gson();

    /**
     * 足球统计
     */
    public Disposable getMatchData(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        // The pattern here is shared by most methods: the response is parsed to the bean, and
        // RxLife.asOnMain delivers results on the main thread and stops delivering once
        // callback.getOwner() ends. Failures are mapped to onFailed(code, message).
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
                    // Marks matches the current user has booked so the schedule can show the
                    // appointment state. When the repository or its id list is null, the items are
                    // delivered unchanged.
                    if (UserResourceRepository.instance != null && UserResourceRepository.instance.getBookMatchIds() != null) {
                        for (MatchPlanBean m : it) {
                            // This is a nested scan, so the cost is the number of matches times
                            // the number of booked ids. The flag is only ever set to true here,
                            // never cleared.
                            for (int id : UserResourceRepository.instance.getBookMatchIds()) {
                                // Booked ids are ints while match ids are strings, so the id is
                                // turned into a string before comparing. A match id with leading
                                // zeros or spaces will never match.
                                if (("" + id).equals(m.getMatchId())) {
                                    m.setUserIsAppointment(true);
                                }
                            }
                        }
                    }
                    // The callback runs whether or not any match was marked.
                    callback.onSuccess(it);
                },
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }


    /**
     * 篮球统计- 数据统计
     */
    public Disposable getBasketballSurveyDigital(String seasonId, ScopeCallback<SoccerSurveyDigital> callback) {
        // The basketball digital survey reuses the soccer bean SoccerSurveyDigital, so both sports
        // must return the same field layout.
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
        // This reuses SoccerSurveyInfo for basketball, so its fields must match the soccer
        // response.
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
        // Unlike most requests here, this one is not bound to a lifecycle owner. It runs on
        // SchedulersUtils' scheduler and delivers on the main thread, so the callback can fire
        // after the caller's screen is gone unless the returned Disposable is disposed.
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
        // The same body as cancel, userId from getUid() plus matchId, but this call is bound to
        // the callback's owner, so the result is dropped once that owner ends.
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
        // tabType is sent as the "type" query parameter.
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
        // The soccer endpoint takes hostGuestType, which the basketball variant does not send.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/season/extend"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

    /**
     * Basketball season extend data, the counterpart of getRankExtend for soccer.
     */
    public Disposable getBasketBallExtend(String seasonId,
                                          ScopeCallback<BasketBallExendBean> callback) {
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
        // Type 1 is served by a different endpoint and payload shape, so it returns early; types 2
        // and 3 share the list-based path below.
        if (type == 1) {
            return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/worldRank/clubRank"))
                    .add(maps)
                    .asResponse(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(jsonObject -> {
                        // The club rank response wraps the rows in a "list" field instead of being
                        // a bare array, so each element is converted to FifaRankData one by one. A
                        // missing "list" field makes jsonArray null and the loop throws inside the
                        // success handler.
                        com.alibaba.fastjson.JSONArray jsonArray = jsonObject.getJSONArray("list");
                        List<FifaRankData> fifaRankDatas = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each row is re-serialized to a string by fastjson and parsed again
                            // by a new Gson instance, so field mapping follows Gson rules, not
                            // fastjson ones.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/match/contrast/tennis/statics"))
                .add(querys)
                .asResponse(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // Parsing here is org.json; a body that is not a JSON object throws inside the
                    // success handler.
                    JSONObject jb = new JSONObject(v);
                    List<TennisMatchStatisticsBean> list = new LinkedList<>();
                    // The statistics body is a JSON object keyed "0" to "6", not an array. Keys
                    // are read in that fixed order, so list order follows key order and absent
                    // keys are skipped without leaving gaps. Keys above "6" are ignored.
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
                    // The server message is dropped and a fixed retry prompt is shown; only the
                    // error code is passed through.
                    dataWrap.setError(error.getErrorCode(), "网络异常，请重试！");
                });
    }


    /**
     * 标签列表接口
     */
    public void getMatchLableList(int type, ApiCallback<List<WorldCupBean>> callback) {
        // The request is not bound to a lifecycle and no Disposable is returned, so it cannot be
        // cancelled. No scheduler is set here, so the callback thread is whatever getApi and
        // RxHttp use by default.
        getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/lable/matchLableList"))
                .add("type", type)
                .asResponseList(WorldCupBean.class)
                .subscribe(callback::onSuccess,
                        (OnError) error -> callback.onFailed(error.getErrorCode(), error.getErrorMsg()));
    }

}
