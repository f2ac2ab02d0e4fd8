package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.OnError;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.api.data.MatchPlanBean;
import com.yb.ballworld.baselib.api.entity.HotSchedule;
import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearch;
import com.yb.ballworld.baselib.data.match.SearchScheduleListItemBean;
import com.yb.ballworld.baselib.entity.FollowedEntity;
import com.yb.ballworld.baselib.entity.MatchListItemEntity;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.repository.MatchListItemRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.FootballCoachInfo;
import com.yb.ballworld.common.data.bean.FootballJudgeInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfo;
import com.yb.ballworld.common.data.bean.FootballPlayerInfoDetail;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.vm.LiveSearchNewsHandler;
import com.yb.ballworld.score.data.HotMatchScoreBean;
import com.yb.ballworld.score.data.MatchItemBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * 赛程相关的网络请求
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * 获取热门赛程赛事列表
     */
    public Disposable getMatchHotScheduleList(final ApiCallback<List<HotSchedule>> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/app/match/hotTag"))
                .asResponseList(HotSchedule.class)
                .map(new Function<List<HotSchedule>, List<HotSchedule>>() {
                    @Override
                    public List<HotSchedule> apply(final List<HotSchedule> data) throws Exception {
                        // A null response yields an empty list without the "全部热门" entry, so
                        // callers must handle an empty tab list.
                        if (data == null) {
                            return new ArrayList<HotSchedule>();
                        }
                        //不可编辑的项移到列表最前面，保持原有顺序
                        List<HotSchedule> singleOrList = new ArrayList<>();
                        // Walking from the end lets data.remove(i) drop items without shifting the
                        // indices still to be visited, but it collects the uneditable items in
                        // reverse order.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            HotSchedule hotSchedule = data.get(i);
                            // Entries with an empty id or name are dropped entirely and never
                            // reach the uneditable group.
                            if (TextUtils.isEmpty(hotSchedule.getId()) || TextUtils.isEmpty(hotSchedule.getName())) {
                                data.remove(i);
                                continue;
                            }
                            if (hotSchedule.getUnEditableFlag() == 1) {
                                singleOrList.add(hotSchedule);
                                data.remove(i);
                            }
                        }
                        // Undo the reversed collection order so the uneditable items keep their
                        // server order. For example, [A, B(uneditable), C, D(uneditable)] collects
                        // D, B; reversing and inserting gives [B, D, A, C].
                        Collections.reverse(singleOrList);
                        data.addAll(0, singleOrList);
                        // The synthetic "全部热门" entry is always placed at index 0, ahead of the
                        // uneditable items, whenever the response is non-null.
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
                                          // The callback is optional here. A null callback just
                                          // discards the result or error.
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
        // Unlike getMatchHotScheduleList, this method calls callback without a null check, so
        // callers must pass a non-null callback.
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/app/searchMatch")).add("key", key).asResponseList(SearchScheduleListItemBean.class).map(new Function<List<SearchScheduleListItemBean>, List<HotMatchScoreBean>>() {
            @Override
            public List<HotMatchScoreBean> apply(List<SearchScheduleListItemBean> hotScheduleList) {
                try {
                    List<HotMatchScoreBean> result = new ArrayList<>();
                    //将赛程数据添加到result中
                    ArrayList<Integer> matchIds = new ArrayList<>();
                    // With a null server list, matchIds stays empty. The follow lookup and sort
                    // then run on an empty result and an empty list is returned.
                    if (hotScheduleList != null) {
                        for (SearchScheduleListItemBean matchItem : hotScheduleList) {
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
                    if (LoginManager.getUserInfo() != null) {
                        uid = getUidStr();
                    } else {
                        androidId = BaseHttpApi.getDeviceId();
                    }
                    HashMap<Integer, FollowedEntity> followedHashMap;
                    // The per-user follow table is used only when a non-empty uid was obtained.
                    // Otherwise follow state comes from the device-id table.
                    if (!TextUtils.isEmpty(uid)) {
                        followedHashMap = FollowedRepository.findFollowed4User(matchIds, uid);
                    } else {
                        followedHashMap = FollowedRepository.findFollowed4Device(matchIds, androidId);
                    }
                    for (HotMatchScoreBean item : result) {
                        if (item.match == null) {
                            continue;
                        }

                        // The follow map is keyed by matchId, the same ids collected from the
                        // search result above, so each item is checked against its own match.
                        FollowedEntity existFollowed = followedHashMap.get(item.match.matchId);
                        if (existFollowed != null) {
                            // focus is always overwritten, 1 when a follow record exists and 0
                            // otherwise, so stale values from the server never survive.
                            item.match.focus = 1;
                        } else {
                            item.match.focus = 0;
                        }
                    }
                    //关注状态的设置，从数据库获取数据 end。

                    Collections.sort(result, new Comparator<HotMatchScoreBean>() {
                        @Override
                        public int compare(HotMatchScoreBean lhs, HotMatchScoreBean rhs) {
                            // Results are ordered by ascending match time, earliest first.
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
        // Results are delivered on the main thread and tied to callback's owner lifecycle through
        // RxLife, so callback must be non-null.
        return getApi(RxHttp.postJson(getLiveBaseUrl() + "/anonymous/v1/search")).add("keyword", keyword).add("searchType", searchType).asResponse(LiveSearch.class).map(new Function<LiveSearch, LiveSearch>() {
            @Override
            public LiveSearch apply(LiveSearch data) throws Exception {
                // newsHandler is optional. When it is null, the news list from the server is
                // passed through unchanged.
                if (data != null && newsHandler != null) {
                    data.setNewsList(newsHandler.handle(data));
                }
                return data;
            }
        }).as(RxLife.asOnMain(callback.getOwner())).subscribe(liveSearchHotScheduleList -> callback.onSuccess(liveSearchHotScheduleList), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * Copies team full names from the locally stored match rows onto the search items, matched by
     * matchId. Null inputs are ignored.
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> result, HashMap<Integer, MatchListItemEntity> dataHashMap) {
        if (result == null || dataHashMap == null) {
            return;
        }
        // Null items and items with no local row are skipped. The loop stops after the first item
        // that is filled.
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
        if (localItem == null || apiItem == null) {
            return;
        }
        // The ids must match, so a wrong map entry can never overwrite names from another match.
        if (localItem.matchId != apiItem.matchId) {
            return;
        }
        // The local values replace the API values even when the local names are null.
        apiItem.guestTeamFullName = localItem.getGuestTeamFullName();
        apiItem.hostTeamFullName = localItem.getHostTeamFullName();
    }

    /**
     * 查询主页 right 设置list列表
     */
    public Disposable querySettingPushList(int sportId, ScopeCallback<List<SettingData>> callback) {
        // userId is the login uid when logged in and the Android id otherwise, so settings are
        // stored per device for guests.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/push/set/list")).add("sportId", sportId).add("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId()).asResponseList(SettingData.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(settingDataList -> callback.onSuccess(settingDataList), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 设置主页 right 列表
     */
    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> selectedMap, ScopeCallback<String> callback) {
        JSONObject requestObject = new JSONObject();
        try {
            JSONArray jsonSetArray = new JSONArray();
            // Only eventType and isSelect of each value are sent. The map keys themselves are not
            // part of the request.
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
            // Uses the same user/device choice as querySettingPushList, so reads and writes
            // address the same settings record.
            requestObject.put("userId", LoginManager.isLogin() ? LoginManager.getUid() : AppUtils.getAndroidId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = requestObject.toString();
        return getApi(RxHttp.postJson(getBaseUrl() + "/qiutx-score/v1/set/match/push")).setJsonParams(params).asResponse(String.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(string -> callback.onSuccess(string), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 獲取球員详细信息
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getPlayerInfo"))
                .add("matchId", matchId).add("playerId", playerId).add("teamId", teamId).add("position", position).
                        asResponse(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner())).subscribe(footballPlayerInfo -> callback.onSuccess(footballPlayerInfo), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));

    }

    /**
     * 獲取临场球员详细信息
     */
    public Disposable getCurrentMatchPlayerInfo(int matchId, int playerId, int teamId, int position, ScopeCallback<FootballPlayerInfoDetail> callback) {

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
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v4/matchLineup/getMatchLineup/getRefereeInfo")).add("matchId", matchId).add("refereeId", refereeId).add("teamId", teamId).asResponse(FootballJudgeInfo.class).as(RxLife.asOnMain(callback.getOwner())).subscribe(judgeInfo -> callback.onSuccess(judgeInfo), (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * 相关赛事-获取当前联赛相关联赛信息列表
     */
    public Disposable getRelateLeagueList(String leagueId, ScopeCallback<String> callback) {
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
        // The timestamp tags each log line written for this request so that entries from
        // overlapping requests can be told apart in the detail file.
        String testRequestId = "" + System.currentTimeMillis();
        return getApi(RxHttp.get("/qiutx-score/v5/match/match"))
                .add("id", matchId)
                .add("userId", loadUserId())
                .asResponse(MatchItemBean.class)
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The follow state is taken from the local database, by user id or device
                        // id, not from the server response.
                        boolean exist = FollowedRepository.findFollowed(matchItemBean.getMatchId(), matchItemBean.sportId, loadUserId(), BaseHttpApi.getDeviceId());
                        if (exist) {
                            matchItemBean.setFocus(1);
                        } else {
                            matchItemBean.setFocus(0);
                        }
                        // This sets a shared static value in LiveHttpApi on every successful
                        // detail load, so the last loaded match decides it for later live
                        // requests.
                        LiveHttpApi.liveType = matchItemBean.getSportId();
                        return matchItemBean;
                    }
                })
                .map(new Function<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean matchItemBean) throws Exception {
                        // The response is logged to the detail file only when the release log
                        // switch is on. Otherwise this map passes the item through unchanged.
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

    private void sendEmulatorReport(String anchorId) {
        // The report is sent only for devices flagged as suspect. No Disposable is kept, and
        // success or failure is only logged.
        if (DebugUtils.isSuspectDevice) {
            Map<String, String> params = new HashMap<>();
            params.put("anchorId", anchorId);
            params.put("liveType", "1");
            params.put("deviceId", AppUtils.getDeviceId32());
            params.put("nickname", LoginManager.getUserInfo() != null ? LoginManager.getUserInfo().getNickName() : "");
            // The uid is sent as text even when no user is logged in. The nickname falls back to
            // an empty string when there is no user info.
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
        // Results are delivered on the main thread and bound to the owner's lifecycle. Like the
        // other ScopeCallback methods, callback must be non-null.
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/data/bank/soccer/survey/schedule")).
                add("seasonId", seasonId).
                asResponseList(MatchPlanBean.class).
                as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> {
                    callback.onSuccess(list);
                }, (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

}
