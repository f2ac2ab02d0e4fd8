/*
 * Loads a team's line-up for one match and the team's player list for a season, and publishes the
 * season list once both requests have answered. pending counts the requests still in flight. Each
 * answer lowers it, and the answer that brings it to zero publishes the list if it has arrived.
 * The host flag chooses which side of the match line-up is kept, so it must be set before the
 * line-up answers. reload repeats both requests using the ids saved by the last calls.
 */
package com.yb.ballworld.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.api.data.MatchLineup;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import java.util.List;

/**
 * A football team's lineup page: this match's line-up and the team's season list. The page hears
 * of the result once both requests have answered (playerListLiveData).
 */
public class FootballLineupTableVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    public final LiveDataWrap<FootballPlayerListBean> playerListLiveData = new LiveDataWrap<>();
    private boolean host;
    private int matchId;
    private String teamId;
    private int seasonId;
    private List<FootballLineupThisMatchData> thisMatchData;
    private List<FootballLineupThisMatchData> seasonsMatchData;
    private FootballPlayerListBean playerList;
    private int pending;

    public FootballLineupTableVM(@NonNull Application application) {
        super(application);
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public List<FootballLineupThisMatchData> getThisMatchData() {
        return thisMatchData;
    }

    public List<FootballLineupThisMatchData> getSeasonsMatchData() {
        return seasonsMatchData;
    }

    public void loadMatchLineup(int matchId) {
        this.matchId = matchId;
        // Counted before the request starts, so an answer cannot lower the count before this
        // request has been added to it.
        pending++;
        onScopeStart(api.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                // Only the chosen side's list is kept. A failure leaves thisMatchData as it was
                // but still counts as an answer, so the season list can be published without it.
                thisMatchData = host ? data.getHostLineup() : data.getGuestLineup();
                answered();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                answered();
            }
        }));
    }

    public void loadThisSeasonData(String teamId, int seasonId) {
        this.teamId = teamId;
        this.seasonId = seasonId;
        pending++;
        onScopeStart(api.getPlayerListThisSeason(teamId, seasonId, new ScopeCallback<FootballPlayerListBean>(this) {
            @Override
            public void onSuccess(FootballPlayerListBean data) {
                playerList = data;
                seasonsMatchData = data.playerList;
                answered();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Clearing playerList here means a line-up answer arriving later finds it null and
                // does not publish an earlier list. The error reaches observers at once.
                playerList = null;
                pending--;
                playerListLiveData.setError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * Uses the ids from the previous loads. Before any load, matchId and seasonId are 0 and teamId
     * is null.
     */
    public void reload() {
        loadMatchLineup(matchId);
        loadThisSeasonData(teamId, seasonId);
    }

    private void answered() {
        // For example, after both loads start, pending is 2. The line-up answers (1), then the
        // season list answers (0) and is published. If the season list answered first, the line-up
        // answer publishes it instead.
        if (--pending == 0 && playerList != null) {
            playerListLiveData.setData(playerList);
        }
    }
}
