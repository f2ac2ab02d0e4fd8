/*
 * Each public method starts one request under this view model's scope and delivers its result
 * through into() to one MutableLiveData of LiveDataResult, which the league page observes. The
 * detail and follow requests carry the current user id from BaseHttpApi.loadUserId(). The season
 * list request unwraps its response object before delivering it.
 */
package com.yb.ballworld.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.MatchLibSeasonResponse;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/** A league's page: its summary, its seasons, and adding it to / removing it from the followed leagues. */
public class MatchLibDetailVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    public final MutableLiveData<LiveDataResult<List<MatchLibSeason>>> seasonListResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<LeagueInfo>> leagueInfoResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<AttentionResultBean>> addLeagueAttentionResult = new MutableLiveData<>();
    public final MutableLiveData<LiveDataResult<AttentionResultBean>> removeLeagueAttentionResult = new MutableLiveData<>();

    public MatchLibDetailVM(@NonNull Application application) {
        super(application);
    }

    public void getLeagueDetail(String leagueId) {
        // The user id is sent with the league id, read fresh on each call.
        onScopeStart(api.getLeagueDetail(leagueId, BaseHttpApi.loadUserId(), into(leagueInfoResult)));
    }

    public void getSeasonList(String leagueId) {
        // The target callback is made first, so the wrapper below only unwraps the response and
        // forwards both success and failure to it.
        ScopeCallback<List<MatchLibSeason>> to = into(seasonListResult);
        onScopeStart(api.getSeasonList(leagueId, new ScopeCallback<MatchLibSeasonResponse>(this) {
            @Override
            public void onSuccess(MatchLibSeasonResponse data) {
                // A null response or null list delivers an empty list, so observers never receive
                // null seasons; e.g. a league with no seasons gives an empty list.
                to.onSuccess(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures pass through unchanged, code and message, to seasonListResult.
                to.onFailed(code, msg);
            }
        }));
    }

    /**
     * Adding and removing post to separate results, so an observer can tell which action finished;
     * both send the user id and sport type with the league.
     */
    public void addLeagueAttention(String leagueId, int sportType) {
        onScopeStart(api.addLeagueAttention(leagueId, BaseHttpApi.loadUserId(), sportType, into(addLeagueAttentionResult)));
    }

    public void removeLeagueAttention(String leagueId, int sportType) {
        onScopeStart(api.removeLeagueAttention(leagueId, BaseHttpApi.loadUserId(), sportType, into(removeLeagueAttentionResult)));
    }
}
