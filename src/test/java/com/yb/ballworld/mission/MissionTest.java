/*
 * Drives the mission screen against the in-process ApiServer from AppHarness: a signed-in user
 * opens MissionDetailsActivity, waits until its RecyclerView holds three missions, and checks each
 * row's title and action text. Claiming the first mission is checked in two places: in the
 * server's store, where the user's amount rises by exactly 100, and on the main screen, whose
 * toast count of pending rewards drops from three to two. A second test opens MainNewActivity
 * first, then taps a mission's go-to action and reads the main ViewPager's current page. Both
 * tests start the server before signing in and before opening any activity.
 */
package com.yb.ballworld.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.information.R;

import apiserver.ApiServer;

import com.google.gson.JsonObject;

import org.junit.Test;
import androidx.viewpager.widget.ViewPager;
import com.pelrorex.douqiu.xmsport.ui.main.MainNewActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

    @Test
    public void missionListShowsTheServersMissionsAndClaimingAddsTheReward() {
        ApiServer server = AppHarness.server();
        AppHarness.signIn("13800000001");
        // The balance is read before the claim, so the later assertion checks only the 100 the
        // claim adds and not an absolute figure.
        long before = amount(server);
        // Before anything is claimed, restarting the main screen must announce three pending
        // rewards.
        assertTrue(rewardToast("你有3个任务奖励待领取"));
        // as MissionDetailsActivity.goActivity starts it
        MissionDetailsActivity activity = AppHarness.start(MissionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity.class)).get();

        // The missions arrive from the server after the activity starts, so this idles for up to
        // 10 seconds until the list exists and has laid out exactly three rows.
        assertTrue(AppHarness.idleUntil(() -> activity.findViewById(R.id.rv_mission) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_mission)).getChildCount() == 3, 10000));
        RecyclerView rv = activity.findViewById(R.id.rv_mission);
        // getChildAt counts laid-out child views, so these indexes follow the mission order only
        // while the list is unscrolled.
        TextView first = rv.getChildAt(0).findViewById(R.id.tv_mission_title);
        TextView action = rv.getChildAt(0).findViewById(R.id.tv_mission_action);
        assertEquals("完善个人资料", first.getText().toString());
        assertEquals("领取", action.getText().toString());
        // Row 1 is not done yet, so its button offers to go and do it rather than to claim.
        assertEquals("去完成", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_mission_action)).getText().toString());

        // After the click, row 0 is looked up again on every poll instead of reusing `action`, and
        // the wait ends once it reads as claimed.
        action.performClick();
        assertTrue(AppHarness.idleUntil(() -> rv.getChildCount() > 0
                && "已领取".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_mission_action)).getText().toString()), 10000));
        // The claim must have reached the server's store: exactly 100 more than before.
        assertEquals(before + 100, amount(server));
        // Restarting the main screen now reports one fewer pending reward, two instead of three.
        assertTrue(rewardToast("你有2个任务奖励待领取"));
    }

    @Test
    public void goToDoSwitchesTheMainScreenToTheMissionsTab() {
        // Only the server's side effect is needed here; the returned handle is unused.
        AppHarness.server();
        AppHarness.signIn("13800000002"); // no mission done yet
        // The main screen is opened first so that its pager exists when the mission action asks
        // for a tab switch.
        MainNewActivity main = AppHarness.start(MainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class)).get();
        ViewPager pages = main.findViewById(com.pelrorex.douqiu.R.id.vp_main_container);
        MissionDetailsActivity activity = AppHarness.start(MissionDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity.class)).get();
        assertTrue(AppHarness.idleUntil(() -> activity.findViewById(R.id.rv_mission) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_mission)).getChildCount() == 3, 10000));
        RecyclerView rv = activity.findViewById(R.id.rv_mission);
        // Row 2 is the news-comment mission; for this fresh user its button reads as not yet done.
        TextView comment = rv.getChildAt(2).findViewById(R.id.tv_mission_action);
        assertEquals("首次评论资讯", ((TextView) rv.getChildAt(2).findViewById(R.id.tv_mission_title)).getText().toString());
        assertEquals("去完成", comment.getText().toString());
        comment.performClick(); // a news mission: the information tab
        // Half a second of simulated time lets the switch reach the pager before its page index is
        // read; tab 0 is expected.
        AppHarness.advance(java.time.Duration.ofMillis(500));
        assertEquals(0, pages.getCurrentItem());
    }

    /** The main screen, started again, tells of the rewards still to claim. */
    private static boolean rewardToast(String text) {
        // Restarts MainNewActivity, advances 3 seconds so any delayed check can run, then polls
        // for up to 5 seconds for a toast whose text matches exactly.
        AppHarness.start(MainNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppHarness.advance(java.time.Duration.ofSeconds(3));
        return AppHarness.idleUntil(() -> ShadowToast.showedToast(text), 5000);
    }

    /**
     * Reads user 10001's balance straight from the server's store. A user without an "amount"
     * object counts as 0, and {"amount":{"amount":250}} gives 250.
     */
    private static long amount(ApiServer server) {
        JsonObject u = server.store().user(10001);
        return u.has("amount") ? u.getAsJsonObject("amount").get("amount").getAsLong() : 0;
    }
}
