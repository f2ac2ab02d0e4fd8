/*
 * Keeps, for the whole process, the last live football list and each live match's total goals.
 * When a timer refresh finds a higher total, it asks an animation helper to show the goal.
 * updateGoingData is the single entry for new data and onCreate clears all state.
 * setScoreAnimationHelper and onDestroy attach and detach the helper.
 */
package com.yb.ballworld.score.ui.match.manager;

import android.os.Handler;
import android.os.Looper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The live football matches last loaded; a timer refresh that brings a higher score announces the goal. */
public class FootballDataManager {
    private static final FootballDataManager INSTANCE = new FootballDataManager();
    /**
     * Maps match id to the last seen sum of both teams' scores.
     */
    private final Map<Integer, Integer> goals = new HashMap<>();
    private List<MultiItemEntity> goingDataList;
    private long loadLastTime;
    private ScoreAnimationHelperFoot scoreAnimationHelper;

    public static FootballDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateGoingData(MatchScheduleTodayResponse data, RefreshType refreshType) {
        if (data.going != null) {
            for (MatchScheduleListItemBean m : data.going) {
                int sum = m.hostTeamScore + m.guestTeamScore;
                // put returns the previous total. A null means the match is new since the last
                // clear, and that never counts as a goal.
                Integer before = goals.put(m.matchId, sum);
                // Read into a local so the posted task uses the helper seen here, even if
                // onDestroy clears the field afterwards.
                ScoreAnimationHelperFoot helper = scoreAnimationHelper;
                // For example, a match at 1-0 (total 1) refreshed by the timer at 1-1 (total 2)
                // shows a goal. The same change during any other refresh type only updates the
                // stored total.
                if (refreshType == RefreshType.TIMER_LOADING && before != null && sum > before && helper != null) {
                    // Posted to the main looper because this method may run off the main thread,
                    // as it does during MatchProvider's preload.
                    new Handler(Looper.getMainLooper()).post(() -> helper.showGoal(m));
                }
            }
        }
        goingDataList = ScoreDataManager.buildGoingDataList(data.going);
        loadLastTime = System.currentTimeMillis();
    }

    public synchronized List<MultiItemEntity> getGoingDataList() {
        return goingDataList;
    }

    public long getLoadLastTime() {
        return loadLastTime;
    }

    public void setScoreAnimationHelper(ScoreAnimationHelperFoot helper) {
        scoreAnimationHelper = helper;
    }

    public synchronized void onCreate() {
        goals.clear();
        goingDataList = null;
        loadLastTime = 0;
    }

    public void onDestroy() {
        scoreAnimationHelper = null;
    }
}
