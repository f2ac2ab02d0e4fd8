/*
 * Exercises the score home fragment against the harness server: switching sport and state pages,
 * picking dates, a timer-driven refresh, and the other-sports page with its search. openScoreTab
 * mounts the fragment and stores it in home, and every other helper walks from that field, so it
 * must run first in each test. rowsOf waits until the list on screen has the wanted list type and
 * some rows. It then renders them as matchId:status entries and bracketed group headers, giving
 * one string to compare. Tests that change matches through the admin update endpoint set them back
 * in finally, so later tests see the seeded data.
 */
package com.yb.ballworld.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.ui.home.ui.HotSearchActivity;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/** The score tab (route /SCORE/MatchHomeFragment): sports, state tabs, dates, and timer refreshes. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTabTest {
    /**
     * Set by openScoreTab and null until then; shownList and sportPage dereference it.
     */
    private Fragment home;

    private void openScoreTab() {
        AppHarness.server();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = (Fragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    /** The list on screen: the resumed list fragment under the score tab, once it has loaded. */
    private BaseScoreListFragment shownList() {
        // collect gathers every resumed list in tree order, and the first one is taken as the list
        // on screen.
        List<BaseScoreListFragment> found = new ArrayList<>();
        collect(home, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(Fragment f, List<BaseScoreListFragment> out) {
        if (f instanceof BaseScoreListFragment && f.isResumed()) {
            out.add((BaseScoreListFragment) f);
        }
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            collect(c, out);
        }
    }

    private String rowsOf(int listType) {
        // Matching the list type as well as the rows keeps a loaded list of another type from
        // satisfying the wait.
        assertTrue(AppHarness.idleUntil(() -> shownList() != null && shownList().getMatchListType() == listType
                && isLoaded(shownList()), 8000));
        StringBuilder sb = new StringBuilder();
        for (MultiItemEntity row : shownList().getAdapter().getData()) {
            // Example: the full list renders as "1001:2 1002:2 [即将开赛 2 场] 1003:1 1004:1". Every
            // row that is not a header is cast to MatchScheduleScoreBean, so any other row type
            // would throw here.
            sb.append(row instanceof MatchScoreRootBean ? "[" + ((MatchScoreRootBean) row).value + "]"
                    : ((MatchScheduleScoreBean) row).getMatch().matchId + ":" + ((MatchScheduleScoreBean) row).getMatch().getStatus()).append(' ');
        }
        return sb.toString().trim();
    }

    private static boolean isLoaded(BaseScoreListFragment f) {
        return !f.getAdapter().getData().isEmpty();
    }

    /** A pager once it has its pages (a sport page makes them after its league filter loads). */
    private ViewPager pager(Fragment f, int id) {
        ViewPager p = f.getView().findViewById(id);
        // The adapter is set once the page has built its pages, so polling for it keeps
        // setCurrentItem from acting on an empty pager.
        assertTrue(AppHarness.idleUntil(() -> p.getAdapter() != null, 5000));
        return p;
    }

    private Fragment sportPage() {
        List<Fragment> page = new ArrayList<>();
        assertTrue(AppHarness.idleUntil(() -> {
            // The first resumed child of home is taken as the sport page in front. The list is
            // filled inside the polled lambda and is not cleared between polls.
            for (Fragment c : home.getChildFragmentManager().getFragments()) {
                if (c.isResumed()) page.add(c);
            }
            return !page.isEmpty();
        }, 5000));
        return page.get(0);
    }

    private static void update(String matchId, String status, String host, String guest) {
        // Posts form fields to the harness's admin endpoint to change a match's status and scores
        // as the server stores them. The app sees the change on its next load.
        AppHarness.http("POST", "/qiutx-score/admin/match/update", new FormBody.Builder().add("matchId", matchId).add("status", status)
                .add("hostTeamScore", host).add("guestTeamScore", guest).build());
    }

    @Test
    public void sportAndStateTabsListTheServersMatchesByDate() {
        openScoreTab();
        // football LIVE: the live matches, with their scores on screen
        assertEquals("1001:2 1002:2", rowsOf(1));
        assertTrue(AppHarness.idleUntil(() -> AppHarness.texts(shownList().getView()).contains("阿森纳|1 - 0|切尔西|"), 3000));

        // schedule: today's upcoming and unknown-state matches; another day from the date row
        pager(sportPage(), R.id.score_status_pager).setCurrentItem(3);
        // Page 3 of the state pager is the schedule, list type 2. Rows come in the order shown:
        // the status-0 match ahead of the two status-1 matches.
        assertEquals("1009:0 1003:1 1004:1", rowsOf(2));
        // The date strip is the first child of the list's filter header. Clicking its child 1
        // reloads the schedule for that day, which holds match 1005 alone.
        RecyclerView dates = (RecyclerView) ((ViewGroup) shownList().getFilterHeaderView()).getChildAt(0);
        AppHarness.idleUntil(() -> dates.getChildCount() > 1, 2000);
        dates.getChildAt(1).performClick();
        assertEquals("1005:1", rowsOf(2));

        // results end today (none yet); yesterday has one
        pager(sportPage(), R.id.score_status_pager).setCurrentItem(4);
        // An empty results day shows the empty message instead of rows, so rowsOf cannot be used
        // and the wait reads the list's text instead.
        assertTrue(AppHarness.idleUntil(() -> shownList().getMatchListType() == 3 && AppHarness.texts(shownList().getView()).contains("暂无赛事"), 5000));
        RecyclerView resultDates = (RecyclerView) ((ViewGroup) shownList().getFilterHeaderView()).getChildAt(0);
        // With DATE_COUNT - 1 entries laid out, the click on getChildCount() - 2 picks the entry
        // just before the last. That is yesterday when the strip ends on today.
        AppHarness.idleUntil(() -> resultDates.getChildCount() >= BaseScoreListFragment.DATE_COUNT - 1, 2000);
        resultDates.getChildAt(resultDates.getChildCount() - 2).performClick();
        assertEquals("1007:3", rowsOf(3));
        assertTrue(AppHarness.idleUntil(() -> AppHarness.texts(shownList().getView()).contains("曼城|3 - 1|阿森纳|"), 3000));

        // basketball's LIVE list
        pager(home, R.id.score_sport_pager).setCurrentItem(1);
        // Page 1 of the sport pager is basketball, and its live list shows the 88 - 90 game.
        assertTrue(AppHarness.idleUntil(() -> shownList() != null && AppHarness.texts(shownList().getView()).contains("湖人|88 - 90|勇士|"), 8000));
    }

    @Test
    public void timerRefreshMovesChangedMatchesInTheFullList() {
        openScoreTab();
        // State page 1 is the full list, type 0: live matches first, then a header counting the
        // upcoming ones.
        pager(sportPage(), R.id.score_status_pager).setCurrentItem(1);
        assertEquals("1001:2 1002:2 [即将开赛 2 场] 1003:1 1004:1", rowsOf(0));
        try {
            update("1003", "2", "0", "0");   // kicks off
            update("1001", "3", "1", "0");   // finishes
            update("1002", "2", "3", "2");   // a goal
            // Posting the refresh event by hand triggers the same reload a timer tick would,
            // without waiting for one.
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
            assertTrue(AppHarness.idleUntil(() -> rowsOf(0).startsWith("1003:2"), 8000));
            // Trace: 1003 kicked off, so it moves to the top as live and the header count drops
            // from 2 to 1. 1001 finished and leaves the list. 1002 stays live with its new 3 - 2
            // score.
            assertEquals("1003:2 1002:2 [即将开赛 1 场] 1004:1", rowsOf(0));
            assertTrue(AppHarness.idleUntil(() -> AppHarness.texts(shownList().getView()).contains("皇马|3 - 2|巴萨|"), 3000));
        } finally {
            // Puts back the seeded state: 1003 upcoming 0 - 0, 1001 live 1 - 0 and 1002 live 2 -
            // 2.
            update("1003", "1", "0", "0");
            update("1001", "2", "1", "0");
            update("1002", "2", "2", "2");
        }
    }

    @Test
    public void coldSportsPageListsTennisAndBaseballAndSearchesMatches() {
        openScoreTab();
        // Page 2 of the sport pager holds the other sports and opens on tennis.
        pager(home, R.id.score_sport_pager).setCurrentItem(2);
        assertTrue(AppHarness.idleUntil(() -> shownList() != null && AppHarness.texts(shownList().getView()).contains("德约科维奇|1 - 1|阿尔卡拉斯|"), 8000));
        View other = sportPage().getView();
        // The type icon must be clicked first to bring out the tab row of tennis, baseball and
        // search.
        other.findViewById(R.id.iv_match_other_type).performClick();
        ViewGroup tabs = other.findViewById(R.id.tennisBaseMatchTypeTab);
        tabs.getChildAt(1).performClick();   // baseball
        assertTrue(AppHarness.idleUntil(() -> shownList() != null && AppHarness.texts(shownList().getView()).contains("洋基|4 - 3|道奇|"), 8000));

        tabs.getChildAt(2).performClick();   // search
        // The search tab starts HotSearchActivity by an intent, and the harness builds the
        // activity from that intent.
        FragmentActivity search = (FragmentActivity) AppHarness.start(HotSearchActivity.class, AppHarness.nextStarted()).get();
        ((TextView) search.findViewById(R.id.hot_search_input)).setText("道奇");
        // Both baseball matches with the typed team appear, whether it plays at home or away.
        assertTrue(AppHarness.idleUntil(() -> AppHarness.texts(search.findViewById(R.id.hot_search_list)).equals("MLB 洋基 4 - 3 道奇|MLB 道奇 0 - 0 洋基|"), 5000));
    }
}
