/*
 * Drives the score tab end to end against the harness server. It mounts the score home fragment in
 * a bare activity, waits for the football live list to fill, taps its first row and follows the
 * started intent into the match detail screen. A second detail screen is opened directly through
 * RouterIntent with a match id, a sport and a tab name, and the test checks that its pager lands
 * on the named tab. Lists and pages fill asynchronously, so every check polls with
 * AppHarness.idleUntil under a time limit.
 */
package com.yb.ballworld.score;

import static com.pelrorex.douqiu.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.score.ui.detail.activity.MatchLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped match in the score tab opens its detail: the server's header and the sport's detail pages. */
@RunWith(RobolectricTestRunner.class)
public class MatchLiveTest {

    /**
     * Fails at once if the tap started some other screen, so a wrong activity is never built and
     * left to time out the later text checks.
     */
    private static Activity follow(Intent started) {
        assertEquals(MatchLiveActivity.class.getName(), started.getComponent().getClassName());
        return AppHarness.start(MatchLiveActivity.class, started).get();
    }

    @Test
    public void tappedMatchOpensItsHeaderAndDetailPages() {
        AppHarness.server();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = (Fragment) ARouter.getInstance().build("/SCORE/MatchHomeFragment").navigation();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // football's live list: the first row is 阿森纳 1 - 0 切尔西 (match 1001)
        RecyclerView[] rv = new RecyclerView[1];
        // The one-element array lets the lambda assign the found list, since a lambda may only
        // capture effectively final locals. The list is polled until it is shown and its text
        // starts with the league row, so the click below lands on a loaded row.
        assertTrue(AppHarness.idleUntil(() -> {
            rv[0] = home.getView().findViewById(R.id.score_list_rv);
            return rv[0] != null && rv[0].isShown() && texts(rv[0]).startsWith("英超|");
        }, 8000));
        rv[0].getChildAt(0).performClick();

        Activity detail = follow(AppHarness.nextStarted());
        // The root view is searched so the header and the pager's pages are read together in one
        // text dump.
        View header = detail.findViewById(R.id.score_live_host).getRootView();
        assertTrue(AppHarness.idleUntil(() -> texts(header).startsWith("英超|阿森纳|1 - 0|进行中|切尔西|分析|主队阵容|客队阵容|指数|"), 5000));
        // the analysis page shows the server's league table and head-to-head for these teams
        assertTrue(AppHarness.idleUntil(() -> texts(header).contains("联赛积分|1 阿森纳 2胜1平0负 7分|")
                && texts(header).contains("历史交锋|2025-12-20 英超 阿森纳 2:1 切尔西|"), 8000));

        // a caller naming a tab: basketball's battle array opens on it, with the match's players
        RouterIntent.startMatchDetailActivity(main, 2001, 2, "阵容");
        // The tabs read 分析, 阵容, 指数, so the tab named 阵容 is index 1. The last header check runs
        // once, without a wait, because the player panel loading already implies the header is
        // there.
        Activity bb = follow(AppHarness.nextStarted());
        ViewPager pager = bb.findViewById(R.id.score_live_pager);
        assertTrue(AppHarness.idleUntil(() -> pager.getCurrentItem() == 1
                && texts(bb.findViewById(R.id.bpvScore)).equals("库里|36|得分|34|詹姆斯|"), 8000));
        assertTrue(texts(bb.findViewById(R.id.score_live_host).getRootView()).startsWith("NBA|湖人|88 - 90|进行中|勇士|分析|阵容|指数|"));
    }
}
