/*
 * Builds Rx observables for the score list endpoints; no scheduler is set here, so the caller
 * subscribes and chooses the threads.
 */
package com.yb.ballworld.score.data;

import android.text.TextUtils;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.common.api.BaseHttpApi;

import java.util.List;

import io.reactivex.Observable;
import rxhttp.RxHttp;

/** The score lists' requests: one day's matches of a sport by state, and the user's league filter. */
public class ScoreListHttpApi extends BaseHttpApi {
    public Observable<MatchScheduleTodayResponse> getMatchList(int sportType, int status, String date, int leagueId,
                                                              boolean hot, MatchFilterConfig filter) {
        // The sport, status and date are always sent; the other parameters are added only when
        // they narrow the list.
        RxHttp get = getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v9/app/match/list"))
                .add("sportType", sportType).add("status", status).add("date", date);
        // A leagueId of 0 or below means no single league, and the parameter is left off.
        if (leagueId > 0) {
            get.add("leagueId", leagueId);
        }
        // hot is sent as 1 when true and omitted when false, never sent as 0.
        if (hot) {
            get.add("hot", 1);
        }
        // A specific filter sends its ids comma-joined, e.g. [3, 17] becomes "3,17"; an all
        // filter, a null filter or a null list sends no leagueIds.
        if (filter != null && !filter.isAll && filter.leagueIds != null) {
            get.add("leagueIds", TextUtils.join(",", filter.leagueIds));
        }
        return get.asResponse(MatchScheduleTodayResponse.class);
    }

    /** The leagues this user (or device) chose for a sport; empty for all. */
    public Observable<List<Integer>> getFilter(int sportType) {
        return getApi(RxHttp.get(getBaseUrl() + "/qiutx-score/v1/match/filter"))
                .add("userId", loadUserId()).add("sportType", sportType).asResponseList(Integer.class);
    }

    /** Saves the chosen leagues of a sport for this user (or device); all leagues saves an empty choice. */
    public Observable<String> saveFilter(int sportType, MatchFilterConfig filter) {
        // A null filter is treated like an all filter, and both send leagueIds as an empty string;
        // otherwise [3, 17] is sent as "3,17".
        List<Integer> ids = filter == null || filter.isAll ? null : filter.leagueIds;
        return getApi(RxHttp.postForm(getBaseUrl() + "/qiutx-score/v1/match/filter/save"))
                .add("userId", loadUserId()).add("sportType", sportType)
                .add("leagueIds", ids == null ? "" : TextUtils.join(",", ids))
                .asResponse(String.class);
    }
}
