package com.yb.ballworld.baselib.api;

import com.yb.ballworld.common.api.OnError;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerCareerStat;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerInfo;
import com.yb.ballworld.baselib.api.data.BasketBallPlayerMatch;
import com.yb.ballworld.baselib.api.data.FootballPlayerAbility;
import com.yb.ballworld.baselib.api.data.FootballPlayerTransferRecord;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibBest;
import com.yb.ballworld.baselib.api.data.MatchLibData;
import com.yb.ballworld.baselib.api.data.MatchLibDataTab;
import com.yb.ballworld.baselib.api.data.MatchLibInfo;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.baselib.api.data.MatchLibTeamSeason;
import com.yb.ballworld.baselib.api.data.RoundInfoResponse;
import com.yb.ballworld.baselib.api.data.ScheduleMatch;
import com.yb.ballworld.baselib.api.data.ScheduleMatchResponse;
import com.yb.ballworld.baselib.api.data.TeamArchive;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.utils.YaPanTransformation;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import rxhttp.RxHttp;

/**
 * Wraps the match-library and player-data endpoints. Every method binds the request to the
 * callback owner's lifecycle through RxLife.asOnMain, so results arrive on the main thread. It
 * returns the Disposable so callers can cancel, and passes failures to onFailed as an error code
 * and message.
 */
public class MatchHttpApi extends BaseHttpApi {

    /**
     * 球员资料
     */
    public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketball, ScopeCallback<BasketBallPlayerInfo> callback) {
        // The isBasketball flag chooses between the basketball and soccer detail paths. Both paths
        // return the same BasketBallPlayerInfo shape.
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
        // The same stageType value is sent under a different parameter name for each sport.
        // Basketball receives "stageType" and football receives "tournamentType", and only one of
        // the two is added on any call.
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
        return getApi(RxHttp.get(getBaseUrl() + (isBasketBall ? "/qiutx-score/app/data/bank/basketball/player/recent/match" : "/qiutx-score/app/data/bank/soccer/player/recent/match")))
                .add("playerId", playerId)
                .add("seasonIdArray", seasonIdArray)
                .asResponseList(BasketBallPlayerMatch.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }

    /**
     * Builds a styled copy of content in which every character that occurs in key is coloured,
     * wherever it appears. It works character by character, not by matching key as a whole
     * substring.
     */
    private static SpannableStringBuilder highlight(String content, String key) {
        // If content is empty, an empty builder is returned, so callers never receive null.
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // If key is empty, the text is returned without any spans.
        if (TextUtils.isEmpty(key)) {
            return style;
        }
        char[] chars = key.toCharArray();
        // Upper-casing the characters into a set removes duplicates such as "a" and "A". That way
        // each distinct character is searched for only once.
        Set<String> items = new HashSet<>();
        for (int i = 0; i < chars.length; i++) {
            items.add((chars[i] + "").toUpperCase());
        }
        for (String s : items) {
            // 每个字符按字面匹配，不区分大小写
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(s));
            // The search runs on the plain content string, while spans are set on the builder.
            // Both hold the same text, so the offsets line up.
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                // A failure while setting one span is caught here. The remaining matches are still
                // coloured.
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
    public Disposable getMatchLib(String type, String sportId, ScopeCallback<List<MatchLibGroup>> callback) {
        String currentUrl = getBaseUrl();
        // The type argument is sent to the server as "continent".
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/v10/followTournament/all"))
                .add("continent", type)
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
                    if (matchLibGroups == null || matchLibGroups.isEmpty()) {
                        return matchLibGroups;
                    }
                    // The marked groups are copied into a new list. The objects are the same ones
                    // the server returned, now flagged.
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
        // The list is posted as JSON together with userId. The endpoint is "set", so the array
        // sent here is the full selection.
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
        // Only the first page is requested, capped at 50 entries. Ranks beyond 50 are never
        // fetched by this call.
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
        // Only sportType 1 (football) and 2 (basketball) map to a round path. For any other value,
        // subUrl stays empty and the request goes to the bare base URL.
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
        String subUrl;
        // Unlike getRoundList, every value other than 1 falls through to the basketball path here.
        if(sportType == 1){
            subUrl = "/qiutx-score/data/bank/soccer/schedule/round/detail";
        }else {
            subUrl = "/qiutx-score/data/bank/basketball/schedule/round/detail";
        }
        String esCurrentUrl = getBaseUrl();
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
                        for (int i = 0; i < scheduleMatchResponse.getMatches().size(); i++) {
                            ScheduleMatch match = scheduleMatchResponse.getMatches().get(i);
                            // Both the asia rate and the second asia rate go through the same
                            // YaPanTransformation conversion.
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
        // The league id is sent under the name "tournamentId". removeLeagueAttention uses the same
        // body shape on the remove path.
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
        // Caller-supplied query parameters are added first, then statType is added as a string. If
        // the map also holds "statType", both values end up in the request.
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/data/bank/soccer/data/stat"))
                .add(map)
                .add("statType", statType + "")
                .asResponseList(MatchLibData.class)
                .map(new Function<List<MatchLibData>, List<MatchLibData>>() {
                    @Override
                    public List<MatchLibData> apply(List<MatchLibData> matchLibData) {
                        // The header list is looked up only when the server returned rows.
                        if (matchLibData != null && !matchLibData.isEmpty()) {
                            MatchDataParamsUtils.getHeaderList(statType);
                        }
                        // DefaultV.listV is applied to the result before it reaches the callback.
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
        // This path uses an upper-case "V10", while the other versioned paths use lower-case "v".
        return getApi(RxHttp.get(currentUrl + "/qiutx-score/V10/survey/info"))
                .add("seasonId", seasonId)
                .asResponse(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(callback::onSuccess, (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg()));
    }
}
