/*
 * Each test starts the harness server. The first two open MatchLibDetailActivity for sport 1,
 * league "82" and season "8201". The detail test reads each pager tab through page and toggles
 * following. The season test picks a season from SeasonSelectDialog and checks that recreating the
 * screen with the picker open leaves no picker behind. The last test uses MatchHttpApi directly
 * with a no-op Scope: it saves two followed leagues, reorders them through MatchDragAdapter's
 * move, saves again and reads the new order back.
 */
package com.yb.ballworld.score;

import static com.pelrorex.douqiu.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.pelrorex.douqiu.AppHarness;
import com.rxjava.rxlife.Scope;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.widget.drag.MatchDragAdapter;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.score.ui.match.score.activity.MatchLibDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** A league's detail from the match library: table, schedule, teams, following; the followed order. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibTest {

    private static String page(MatchLibDetailActivity a, int tab) {
        a.containerVp.setCurrentItem(tab);
        // The tab's fragment is looked up through the pager's adapter for the same position that
        // was just selected.
        Fragment f = ((androidx.fragment.app.FragmentStatePagerAdapter) a.containerVp.getAdapter()).getItem(tab);
        // Waits up to 8 s for the tab's list to have a child. The wait's result is ignored, so a
        // timeout shows up as a failed text assertion in the caller.
        AppHarness.idleUntil(() -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.score_lib_rv)).getChildCount() > 0, 8000);
        return texts(f.getView().findViewById(R.id.score_lib_rv));
    }

    @Test
    public void leagueDetailShowsTheServersTableScheduleAndTeams() {
        AppHarness.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibDetailActivity.class)
                .putExtra("params", new MatchLibDetailParams(1, "82", "8201"));
        MatchLibDetailActivity a = AppHarness.start(MatchLibDetailActivity.class, intent).get();
        assertTrue(AppHarness.idleUntil(() -> "英超".contentEquals(a.nameCnTv.getText()) && a.containerVp.getAdapter() != null, 8000));
        assertEquals("球队4", a.teamNumTv.getText().toString());

        // The message argument calls page too, and Java evaluates it before the condition, so the
        // tab is read twice.
        assertTrue(page(a, 1), page(a, 1).contains("第1轮 曼城 3-1 阿森纳|第1轮 阿森纳 VS 切尔西|"));
        assertTrue(page(a, 2), page(a, 2).startsWith("1 曼城 1场 1胜0平0负 3分|"));
        assertTrue(page(a, 2).contains("阿森纳 1场 0胜0平1负 0分|"));
        assertEquals("阿森纳|切尔西|利物浦|曼城|", page(a, 5));

        // following the league on the server and back: the button follows the server's answer
        boolean followed = " 移除".contentEquals(a.followTextTv.getText());
        a.findViewById(R.id.ll_match_lib_attention).performClick();
        // One click must flip the label once the server answers; the second click must flip it
        // back.
        assertTrue(AppHarness.idleUntil(() -> (followed ? "添加" : " 移除").contentEquals(a.followTextTv.getText()), 5000));
        a.findViewById(R.id.ll_match_lib_attention).performClick();
        assertTrue(AppHarness.idleUntil(() -> (followed ? " 移除" : "添加").contentEquals(a.followTextTv.getText()), 5000));
    }

    @Test
    public void seasonPickerSwitchesTheSeasonAndClosesWhenTheScreenIsRecreated() {
        // The seasons endpoint is overridden with two seasons, with 8201 first, so the params'
        // season shows as "2024/25".
        AppHarness.server().on("GET /qiutx-score/v4/league/seasons", r -> JsonParser.parseString(
                "{\"list\":[{\"seasonId\":\"8201\",\"seasonName\":\"2024/25\"},{\"seasonId\":\"8101\",\"seasonName\":\"2023/24\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchLibDetailActivity.class)
                .putExtra("params", new MatchLibDetailParams(1, "82", "8201"));
        ActivityController<MatchLibDetailActivity> c = AppHarness.start(MatchLibDetailActivity.class, intent);
        MatchLibDetailActivity a = c.get();
        TextView season = a.findViewById(R.id.tv_detail_title_season_name);
        assertTrue(AppHarness.idleUntil(() -> season.length() > 0, 8000));
        assertEquals("2024/25", season.getText().toString());
        a.findViewById(R.id.ll_detail_title_season).performClick();
        // Idling the main looper runs the DialogFragment's show transaction, so the dialog exists
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is "2023/24". The title is asserted right away with no idling, so the listener
        // must update it during the click.
        shadowOf(picker).clickOnItem(1);
        assertEquals("2023/24", season.getText().toString());

        // recreated with the picker open: the picker, whose seasons and listener were lost, is gone
        a.findViewById(R.id.ll_detail_title_season).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is open during recreation. SeasonSelectDialog.onCreate sees saved state and
        // dismisses, and idling lets that removal run.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the one showDialog uses.
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("SeasonSelectDialog"));
    }

    @Test
    public void followedLeagueOrderSetByDraggingPersists() throws Exception {
        AppHarness.server();
        // A Scope whose start and end do nothing, so the callbacks are not tied to any lifecycle.
        Scope scope = new Scope() {
            public void onScopeStart(Disposable d) { }
            public void onScopeEnd() { }
        };
        MatchHttpApi api = new MatchHttpApi();
        String user = BaseHttpApi.loadUserId();
        List<List<MatchLib>> got = new ArrayList<>();
        ScopeCallback<List<MatchLib>> into = new ScopeCallback<List<MatchLib>>(scope) {
            public void onSuccess(List<MatchLib> data) { got.add(data); }
            // Any failed request fails the test through the thrown AssertionError.
            public void onFailed(int code, String msg) { throw new AssertionError(msg); }
        };
        // two followed leagues, then the grid's drag moves the first behind the second
        Saved saved = new Saved(scope);
        // Follows 82, then 120, in that order.
        api.saveMatchLibFollow(user, follow(82, 120), saved);
        // Each save's success bumps saved.count, so waiting for 1 here and then for 2 ties each
        // wait to one save.
        assertTrue(AppHarness.idleUntil(() -> saved.count == 1, 5000));
        api.getMatchLibFollow(user, into);
        assertTrue(AppHarness.idleUntil(() -> !got.isEmpty(), 5000));
        MatchDragAdapter drag = new MatchDragAdapter(RuntimeEnvironment.getApplication());
        // The list is copied so the adapter's move does not rearrange the list held in got.
        drag.setNewData(new ArrayList<>(got.get(0)));
        // Moving item 0 to position 1 puts 120 first, which the final read expects: 120 at index 0
        // and "英超" (82) at index 1.
        drag.onItemMove(0, 1);
        JSONArray order = new JSONArray();
        // The saved order carries only each league's tournamentId, in the adapter's current order.
        for (MatchLib m : drag.getData()) order.put(new JSONObject().put("tournamentId", m.getTournamentId()));
        api.saveMatchLibFollow(user, order, saved);
        assertTrue(AppHarness.idleUntil(() -> saved.count == 2, 5000));

        got.clear();
        api.getMatchLibFollow(user, into);
        assertTrue(AppHarness.idleUntil(() -> !got.isEmpty(), 5000));
        assertEquals(120, got.get(0).get(0).getTournamentId());
        assertEquals("英超", got.get(0).get(1).getCnAlias());
    }

    /**
     * Builds a JSON array of {"tournamentId": id} objects, keeping the order of the ids.
     */
    private static JSONArray follow(long... ids) throws Exception {
        JSONArray a = new JSONArray();
        for (long id : ids) a.put(new JSONObject().put("tournamentId", id));
        return a;
    }

    private static class Saved extends ScopeCallback<String> {
        /**
         * volatile, so the test's waiting loop sees the increments made in onSuccess.
         */
        volatile int count;
        Saved(Scope s) { super(s); }
        public void onSuccess(String data) { count++; }
        public void onFailed(int code, String msg) { throw new AssertionError(msg); }
    }
}
