package com.yb.ballworld.baselib.api;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.BasketballPlayerStatBean;
import com.yb.ballworld.baselib.api.data.BasketballScoreDiff;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.api.data.MatchPhraseEventBean;
import com.yb.ballworld.baselib.api.data.MatchSearch;
import com.yb.ballworld.baselib.api.data.MatchTipsBean;
import com.yb.ballworld.baselib.api.entity.ComitBookBean;
import com.yb.ballworld.baselib.api.entity.ComitBookReqBody;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.CusResDataBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.Action1;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.im.entity.BasketballScore;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.FilterOddsAllBean;
import com.yb.ballworld.score.data.QueryOddsBookBeen;
import com.yb.ballworld.score.utils.Constants;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 赛事信息http请求
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * 赛果文字直播
     *
     * @param matchId  赛事 ID
     * @param callback 回调
     */
    public Disposable getMatchPhraseEvent(int matchId, ScopeCallback<List<MatchPhraseBean>> callback, int sportId) {
        // Returns the list of text-commentary events for a match. sportId controls how the time is
        // formatted and whether the list is re-sorted.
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
                        List<MatchPhraseBean> list = new ArrayList<>();
                        // Any failure outside the per-event try, such as a missing "events" array,
                        // ends up here. The events parsed so far are still returned, or an empty
                        // list if none were parsed.
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // The events array is looked up again on every pass; its length sets
                            // how many entries are read.
                            for (int i = 0; i < jsonObject.getJSONArray("events").length(); i++) {
                                // Each event is parsed inside its own try, so one malformed entry
                                // is logged and skipped without losing the rest of the list.
                                try {
                                    MatchPhraseEventBean eventBean = new Gson().fromJson(jsonObject.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                                    MatchPhraseBean phraseBean = new MatchPhraseBean();
                                    phraseBean.setId((int) eventBean.eventId);
                                    // occurTime is treated as seconds; 754 gives minute 12 and
                                    // second 34, so sportId 2 shows "12:34" and any other sport
                                    // shows only "12".
                                    int minute = eventBean.occurTime / 60;
                                    int second = eventBean.occurTime - minute * 60;
                                    if (sportId == 2) {
                                        phraseBean.setTime((minute < 10 ? ("0" + minute) : ("" + minute)) + ":" + (second < 10 ? ("0" + second) : ("" + second)));
                                    } else {
                                        phraseBean.setTime(String.valueOf(minute));
                                    }
                                    //时间戳
                                    phraseBean.setOccurTime(eventBean.occurTime);
                                    phraseBean.setCnText(eventBean.content);
                                    phraseBean.setSection(eventBean.statusName);
                                    phraseBean.setTeam(eventBean.team);
                                    // A score such as "3-1" splits into host "3" and guest "1". A
                                    // string with no dash sets both sides to "0". A null score
                                    // leaves both unset.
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
                                    // The checks run in order and the first match wins. A name
                                    // holding several of these characters gets the earliest period
                                    // in this chain. When statusName is null, no period is set and
                                    // the bean keeps its default.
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
                                    Log.d("MatchEventParse", e.getMessage());
                                }
                            }

                            // Sorting happens on the worker thread before the list is handed to
                            // the UI. For sportId 1 the comparator always returns 0, so the stable
                            // sort keeps the server order.
                            Collections.sort(list, (o1, o2) -> {
                                if (sportId == 1) {
                                    //sportId 为 1 时保持原顺序
                                    return 0;
                                }
                                // A higher period number sorts first, so the latest stage is on
                                // top: periods 4, 3, 2, 1 come before 0 (unrecognised or no status
                                // name). The half-time codes 99, 100 and 101 sort above every
                                // quarter and overtime.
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
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }


    /**
     *
     * 说明:获取赛事文字直播增量
     *
     *
     */
    public Disposable getMatchPhraseIncrease(int matchId, int lastId, ScopeCallback<List<MatchPhraseBean>> callback) {
        // lastId is sent as "id", and the server returns the entries that come after that id.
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
        // Only matchId is sent; pageIndex and pageSize are accepted but not added to the request.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v8/queryMatchPhrase"))
                .add("matchId", matchId)
                .asResponseList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                            // An empty or null v8 result falls back to the older event endpoint
                            // with sportId 1, so the fallback list keeps the server order and
                            // shows the time in minutes only. The Disposable of that fallback
                            // request is not returned to the caller.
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

        // matchId is placed in the path rather than sent as a query parameter. The response is a
        // single Integer.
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
        // The %S specifier upper-cases its argument; for an int matchId the digits are unchanged.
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
        // A reset is sent as a JSON POST with no body, and the server returns the restored default
        // list.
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
        // Each entry is serialised by hand: bookId is converted to an int and isTop is sent as 1
        // or 0. If building the body throws, whatever was filled in so far is still posted.
        JSONObject body = new JSONObject();
        List<ComitBookBean> list = params.getComitBookList();
        try {
            JSONArray array = new JSONArray();
            for (ComitBookBean bean : list) {
                JSONObject item = new JSONObject();
                String bookId = bean.getBookId();
                boolean isTop = bean.isTop();
                item.put("bookId", StringParser.toInt(bookId));
                item.put("isTop", isTop ? 1 : 0);
                item.put("addTime", bean.getAddTime());
                item.put("isDefault", bean.getIsDefault());
                array.put(item);
            }
            // The array is wrapped under "list", giving a body of the form {"list":[...]}.
            body.put("list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = body.toString();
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
     * Uses the company list cached under "f_all_company_name" when it holds at least one entry,
     * and passes it to action1. Otherwise it fetches from the network and adds that request to
     * compositeDisposable. On the network path action1 is not called; the result reaches the
     * callback only.
     */
    public <T> void queryOddsBook(CompositeDisposable compositeDisposable, LifecycleCallback<List<QueryOddsBookBeen>> callback, Action1<List<QueryOddsBookBeen>> action1) {
        String oldCompanyString = SpUtil.getString("f_all_company_name");
        Gson gson = new Gson();
        List<QueryOddsBookBeen> oldBeans = null;
        try {
            // A missing or unparsable cache value leaves oldBeans null, which triggers the network
            // fetch.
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
        // The path is passed without getBaseUrl(), and this request is not bound to a lifecycle
        // owner, so the callback may be null and is checked before each use.
        return getApi(RxHttp.get(String.format("/qiutx-score/v9/queryOddsBook")))
                .asResponseList(QueryOddsBookBeen.class)
                .map(new Function<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(List<QueryOddsBookBeen> beans) throws Exception {
                        try {
                            // The list is cached before it is delivered. Because the save is
                            // wrapped in a try, a failure to save still lets the list reach the
                            // callback.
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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v10/followTournament/key"))
                .add("key", key)
                .asResponseList(MatchSearch.class)
                .map(new Function<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(List<MatchSearch> list) throws Exception {
                        // Highlighting runs only when there is a key and a result list. Null items
                        // are skipped, and if highlight throws, the plain name is used instead.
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

}
