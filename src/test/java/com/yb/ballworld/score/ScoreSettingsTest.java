/*
 * Checks that a football league filter saved on the device reaches the server and is read back
 * from there on a fresh start. The test saves a filter that keeps one league, then polls the
 * server's filter endpoint with this device's id until it reports that league. It then deletes the
 * local copy, clears the manager's in-memory filter and mounts the score tab anew, expecting its
 * live list to hold the one match of that league. get queries the server as the device would, and
 * liveList finds the list on screen among nested fragments. The finally block saves an all-leagues
 * filter again so later tests see the full list.
 */
package com.yb.ballworld.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The league filter is kept on the server, per user or device. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSettingsTest {

    /** A request as this device sends it (without an id of its own the server goes by the device id). */
    private static String get(String pathAndQuery) throws Exception {
        // The deviceId header carries the same id the app sends, so the server answers with the
        // filter kept for this device. try-with-resources closes the response once its body has
        // been read.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().header("deviceId", BaseHttpApi.getDeviceId())
                .url(AppHarness.server().baseUrl() + pathAndQuery).build()).execute()) {
            return r.body().string();
        }
    }

    private static BaseScoreListFragment liveList(Fragment f) {
        // Depth-first search: the first resumed BaseScoreListFragment wins, so a list that is not
        // resumed is skipped. null means no list has resumed yet.
        if (f instanceof BaseScoreListFragment && f.isResumed()) return (BaseScoreListFragment) f;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            BaseScoreListFragment l = liveList(c);
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void leagueFilterIsSavedOnTheServerAndAppliedAtTheNextStart() throws Exception {
        AppHarness.server();
        String owner = BaseHttpApi.loadUserId();
        MatchFilterConfig only = new MatchFilterConfig();
        only.leagueIds = Arrays.asList(120);
        MatchFilterConstants.saveCacheFilter(1, 1, only);
        // The upload is not awaited by saveCacheFilter's caller, so the server is polled until its
        // reply contains [120]. A failed request counts as not yet.
        assertTrue(AppHarness.idleUntil(() -> {
            try {
                return get("/qiutx-score/v1/match/filter?sportType=1&userId=" + owner).contains("[120]");
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        try {
            // a new start knows only what the server kept
            MatchFilterConstants.deleteConfig(1, 1);
            // With both local copies gone, any filter the new tab applies can only have come from
            // the server.
            MatchHomeDataManager.getInstance().setFootAllFilterConfig(null);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment home = (Fragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            assertTrue(AppHarness.idleUntil(() -> liveList(home) != null && !liveList(home).getAdapter().getData().isEmpty(), 8000));
            // Exactly one row: with league 120 as the sole kept league, the live list shrinks to
            // match 1002.
            assertEquals(1, liveList(home).getAdapter().getData().size());
            assertEquals(1002, ((MatchScheduleScoreBean) liveList(home).getAdapter().getData().get(0)).getMatch().matchId);
        } finally {
            MatchFilterConfig all = new MatchFilterConfig();
            all.isAll = true;
            MatchFilterConstants.saveCacheFilter(1, 1, all);
            // The wait can never succeed, so it just runs the main looper for 300 ms and lets the
            // restoring upload go out before the test ends.
            AppHarness.idleUntil(() -> false, 300);
        }
    }
}
