/*
 * Checks single match-detail fragments one at a time against ApiServer: the lineup, baseball
 * innings, bookmaker odds and player overview, plus the share dialog for a lineup picture. open()
 * attaches each fragment to a bare AppCompatActivity. The test then idles with
 * AppHarness.idleUntil until the relevant list or view has filled, and compares AppHarness.texts
 * output. Several waits ignore idleUntil's result, so a timeout shows up as the next assertion's
 * failure, which for assertTrue carries the rendered text. A click on a switch or tab is always
 * followed by a fresh wait before the same views are read again.
 */
package com.yb.ballworld.score;

import static com.pelrorex.douqiu.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.ui.detail.fragment.FootballBattleArrayShareManager;
import com.yb.ballworld.score.ui.detail.fragment.FootballLineUpTableFragment;
import com.yb.ballworld.score.ui.detail.fragment.FootballPlayerGernalFragment;
import com.yb.ballworld.score.ui.detail.fragment.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Match detail pages show the server's data for a match, and the placeholder for a match without any. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

    private static View open(Fragment f) {
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow makes the transaction take effect immediately, so the caller can look up views
        // right away.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void lineupShowsTheMatchAndSeasonListsOrThePlaceholder() {
        AppHarness.server();
        View v = open(FootballLineUpTableFragment.newInstance(true, 1001, "11", 8201));
        RecyclerView list = v.findViewById(R.id.recycler_football_lineup_this);
        // This match's list must show four rows before anything is read; the switch below turns it
        // into a two-row list.
        AppHarness.idleUntil(() -> list.getChildCount() == 4, 8000);
        // tv_line_up_name is looked up from the fragment's root and the first match in the view
        // tree is taken.
        assertEquals("阿尔特塔", ((TextView) v.findViewById(R.id.tv_line_up_name)).getText().toString());
        // The full rendered text is passed as the message, so a failure shows what the list
        // actually held.
        assertTrue(texts(list), texts(list).startsWith("1|拉姆斯代尔|门将|"));
        v.findViewById(R.id.switch_line_up).performClick();
        // The wait keys only on the row count dropping from 4 to 2, with a shorter 2-second bound.
        AppHarness.idleUntil(() -> list.getChildCount() == 2, 2000);
        assertTrue(texts(list), texts(list).startsWith("7|萨卡|前锋|15|6|"));

        // A second fragment, for ids the server holds no lineup for: the list must hide and the
        // placeholder must show the empty text.
        View empty = open(FootballLineUpTableFragment.newInstance(false, 1009, "32", 30101));
        View placeholder = empty.findViewById(R.id.placeholder);
        AppHarness.idleUntil(() -> empty.findViewById(R.id.recycler_football_lineup_this).getVisibility() == View.GONE, 8000);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The expected empty text is read through v's context, which gives the same resources as
        // the second fragment's.
        assertTrue(texts(placeholder), texts(placeholder).contains(v.getContext().getString(R.string.placeholder_empty_text)));
    }

    @Test
    public void baseballOutsShowTheServersInnings() {
        AppHarness.server();
        MatchItemBean match = new Gson().fromJson("{\"matchId\":6001,\"matchStatusCode\":2}", MatchItemBean.class);
        View v = open(BaseballMatchOutsFragment.newInstance(match));
        AppHarness.idleUntil(() -> texts(v.findViewById(R.id.mt_home)).length() > 0, 8000);
        // Each line holds ten inning cells, with "-" for unplayed ones, followed by the run total:
        // 1+0+2+1 gives 4 for home, and 0+2+0+1 gives 3 for the guest.
        assertEquals("1|0|2|1|-|-|-|-|-|-|4|", texts(v.findViewById(R.id.mt_home)));
        assertEquals("0|2|0|1|-|-|-|-|-|-|3|", texts(v.findViewById(R.id.mt_guest)));
    }

    @Test
    public void indexShowsEachBookmakersOddsOfTheChosenHalf() {
        AppHarness.server();
        IndexParams params = new IndexParams();
        params.setMatchId("1001");
        params.setMatchType(1);
        IndexFragment f = IndexFragment.newInstance(params, null);
        View v = open(f);
        // IndexFragment must have made both child fragments, and the first child's list must hold
        // two bookmaker rows, before either page is read.
        AppHarness.idleUntil(() -> f.getChildFragmentManager().getFragments().size() == 2
                && ((RecyclerView) f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_index)).getChildCount() == 2, 8000);
        View winDrawLose = f.getChildFragmentManager().getFragments().get(0).getView();
        View corners = f.getChildFragmentManager().getFragments().get(1).getView();
        // Each row is a bookmaker's name followed by two odds triples.
        assertEquals("澳门|1.85/3.40/4.20|1.80/3.50/4.40|立博|1.90/3.30/4.00|1.83/3.45/4.30|", texts(winDrawLose.findViewById(R.id.rv_index)));
        assertEquals("澳门|0.85/10.5/0.95|0.90/10.5/0.90|", texts(corners.findViewById(R.id.rv_index)));

        // After the half is chosen, the first list narrows to a single bookmaker, and the second
        // page has nothing for that half, so it shows its placeholder.
        v.findViewById(R.id.rb_half).performClick();
        AppHarness.idleUntil(() -> ((RecyclerView) winDrawLose.findViewById(R.id.rv_index)).getChildCount() == 1, 8000);
        assertEquals("澳门|2.50/2.10/4.80|2.45/2.15/5.00|", texts(winDrawLose.findViewById(R.id.rv_index)));
        assertEquals(View.VISIBLE, corners.findViewById(R.id.placeholder).getVisibility());
    }

    @Test
    public void battleArrayPictureIsSharedThroughTheSystemSheet() {
        // No ApiServer is started here; the test only follows the intent that the share dialog
        // launches.
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        new FootballBattleArrayShareManager(a).share(new FootballBattleArrayShareData("阿森纳 vs 切尔西", "http://img/1001.png"));
        // The share dialog is the latest one shown. Its button starts an intent whose EXTRA_INTENT
        // holds the actual send intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_battle_array_share).performClick();
        android.content.Intent sent = AppHarness.nextStarted().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The shared text is the title and the image link joined by a single space.
        assertEquals("阿森纳 vs 切尔西 http://img/1001.png", sent.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void playerOverviewShowsCareerAbilityAndTransfers() {
        AppHarness.server();
        View v = open(FootballPlayerGernalFragment.newInstance("9007", "11"));
        // The career list may not be inflated yet, hence the null check before the cast.
        AppHarness.idleUntil(() -> v.findViewById(R.id.rv_match_list) != null
                && ((RecyclerView) v.findViewById(R.id.rv_match_list)).getChildCount() == 3, 8000);
        RecyclerView transfers = v.findViewById(R.id.rv_list);
        AppHarness.idleUntil(() -> {
            // texts() reads only laid-out rows, and the free-transfer entry is the last one, so
            // every poll scrolls to the final item before checking.
            transfers.scrollToPosition(transfers.getAdapter().getItemCount() - 1);
            return texts(transfers).contains("自由转会")
                    && "进攻[88]".contentEquals(((TextView) v.findViewById(R.id.tv_top)).getText());
        }, 8000);
        View career = v.findViewById(R.id.rv_match_list);
        // The career table is a header row followed by one row per season.
        assertEquals("赛季|球队|出场|进球|助攻|2023/24|阿森纳|35|14|9|2022/23|阿森纳|38|14|11|", texts(career));
        assertEquals("进攻[88]", ((TextView) v.findViewById(R.id.tv_top)).getText().toString());
        assertTrue(texts(transfers), texts(transfers).endsWith("2019-07-01|阿森纳U23|阿森纳|自由转会|"));
    }
}
