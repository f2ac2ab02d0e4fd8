/*
 * Checks the football and basketball analysis fragments and the basketball battle array against
 * ApiServer data. Each fragment is built from a MatchItemBean parsed from JSON and attached to a
 * bare AppCompatActivity. Its views are then read back through AppHarness.texts, which, as the
 * expected strings show, ends every text with "|". Analysis pages are child fragments chosen by
 * clicking a tab in htTabSeleV. page() waits until the chosen child has rendered something other
 * than the loading placeholder. A match the server has no data for must show only the empty
 * placeholder.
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

import com.google.gson.Gson;
import com.pelrorex.douqiu.AppHarness;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.yb.ballworld.score.ui.detail.fragment.FootballAnalysisFragment;
import com.yb.ballworld.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Analysis pages and the basketball battle array show the server's data for a match, or the placeholder. */
@RunWith(RobolectricTestRunner.class)
public class MatchAnalysisTest {

    /**
     * commitNow runs the transaction at once, so getView is already non-null when this returns.
     */
    private static View open(Fragment f) {
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * Each JSON carries only the match, league and team ids and names that the fragments are
     * given.
     */
    private static MatchItemBean match(String json) {
        return new Gson().fromJson(json, MatchItemBean.class);
    }

    /** The analysis page {@code i}'s text once it has left its loading state. */
    private static String page(Fragment host, View v, int i) {
        ((ViewGroup) v.findViewById(R.id.htTabSeleV)).getChildAt(i).performClick();
        // The loading text plus "|" is the form it takes in texts() output, so contains() matches
        // the placeholder entry and not a longer text that merely includes it.
        String loading = v.getContext().getString(R.string.placeholder_loading_text) + "|";
        AppHarness.idleUntil(() -> {
            // Right after the click the child fragment for tab i may not exist yet. Returning
            // false keeps polling instead of throwing an index error.
            if (host.getChildFragmentManager().getFragments().size() <= i) return false;
            String t = texts(host.getChildFragmentManager().getFragments().get(i).getView());
            // Empty output counts as not ready, so a view with no texts yet is not mistaken for a
            // result.
            return !t.isEmpty() && !t.contains(loading);
        }, 8000);
        // The wait's outcome is not checked. A page still loading after 8 seconds is returned as
        // it is, and the caller's assertEquals then shows what was rendered.
        return texts(host.getChildFragmentManager().getFragments().get(i).getView());
    }

    @Test
    public void footballAnalysisShowsTableRecordsAndGoalsOrThePlaceholder() {
        AppHarness.server();
        FootballAnalysisFragment f = FootballAnalysisFragment.newInstance(match("{\"matchId\":1001,\"leagueId\":82,"
                + "\"hostTeamId\":\"11\",\"hostTeamName\":\"阿森纳\",\"guestTeamId\":\"12\",\"guestTeamName\":\"切尔西\"}"));
        View v = open(f);
        // Tab 0 holds the table, the head-to-head games and each team's recent form, in that
        // order; tab 1 holds the goals summary.
        assertEquals("联赛积分|1 阿森纳 2胜1平0负 7分|2 切尔西 1胜1平1负 4分|3 利物浦 0胜0平1负 0分|4 曼城 0胜0平1负 0分|"
                + "历史交锋|2025-12-20 英超 阿森纳 2:1 切尔西|2025-10-05 英超 切尔西 0:0 阿森纳|"
                + "阿森纳近期战绩|2025-12-20 英超 阿森纳 2:1 切尔西|2025-11-30 英超 利物浦 1:3 阿森纳|2025-10-05 英超 切尔西 0:0 阿森纳|"
                + "切尔西近期战绩|2025-12-20 英超 阿森纳 2:1 切尔西|2025-11-08 英超 切尔西 2:0 曼城|2025-10-05 英超 切尔西 0:0 阿森纳|",
                page(f, v, 0));
        // Averages are goals over matches shown to one decimal: 5 over 3 gives 1.7, 3 over 3 gives
        // 1.0, and 2 over 3 gives 0.7.
        assertEquals("进失球|阿森纳 3场 进5 失2 场均进1.7 失0.7|切尔西 3场 进3 失2 场均进1.0 失0.7|", page(f, v, 1));

        FootballAnalysisFragment none = FootballAnalysisFragment.newInstance(match("{\"matchId\":1009,\"leagueId\":301,"
                + "\"hostTeamId\":\"31\",\"hostTeamName\":\"上海海港\",\"guestTeamId\":\"32\",\"guestTeamName\":\"山东泰山\"}"));
        // Match 1009 in league 301 has no analysis data, so tab 0 shows nothing but the empty
        // placeholder.
        assertEquals("暂无数据|", page(none, open(none), 0));
    }

    @Test
    public void basketballAnalysisShowsRecordsAndTable() {
        AppHarness.server();
        BasketballAnalysisFragment f = BasketballAnalysisFragment.newInstance(match("{\"matchId\":2001,\"leagueId\":1,"
                + "\"hostTeamId\":\"41\",\"hostTeamName\":\"湖人\",\"guestTeamId\":\"42\",\"guestTeamName\":\"勇士\"}"));
        View v = open(f);
        // The two teams have only played each other, so the head-to-head list and both recent
        // lists are the same two games.
        String both = "2025-12-25 NBA 湖人 110:102 勇士|2025-11-15 NBA 勇士 121:115 湖人|";
        assertEquals("历史交锋|" + both + "湖人近期战绩|" + both + "勇士近期战绩|" + both, page(f, v, 0));
        // On the basketball page the table is on tab 1, the reverse of the football page's order.
        assertEquals("联赛积分|1 湖人 1胜1负|2 勇士 1胜1负|", page(f, v, 1));
    }

    @Test
    public void basketballBattleArrayShowsLeadersAndEachTeamsPlayers() {
        AppHarness.server();
        View v = open(BasketballMatchBattleArrayFragment.newInstance(match("{\"matchId\":2001,\"matchStatusCode\":2,"
                + "\"hostTeamId\":\"41\",\"hostTeamName\":\"湖人\",\"guestTeamId\":\"42\",\"guestTeamName\":\"勇士\"}")));
        // Both views are awaited because the assertions below read each of them, and the wait ends
        // only when the host's total row and the points comparison are present.
        AppHarness.idleUntil(() -> texts(v.findViewById(R.id.llHostStat)).contains("全队")
                && texts(v.findViewById(R.id.bpvScore)).contains("得分"), 8000);
        // A comparison row reads guest leader, guest value, category, host value, host leader.
        assertEquals("库里|36|得分|34|詹姆斯|", texts(v.findViewById(R.id.bpvScore)));
        assertEquals("格林|10|篮板|12|戴维斯|", texts(v.findViewById(R.id.bpvRebound)));
        // Player names come first as one column, then each player's stat row. The team total row
        // has an empty starter cell, hence the "||" before its minutes. Its figures are sums of
        // the player rows: 36+34+30 gives 100 minutes and 34+30+24 gives 88 points.
        assertEquals("#  球员|首发|时间|得分|篮板|助攻|投篮|三分|罚球|抢断|盖帽|犯规|失误|23  詹姆斯|3  戴维斯|15  里夫斯|全队|"
                + "是|36'|34|8|9|13/22|3/7|5/6|2|1|2|3|是|34'|30|12|2|12/20|0/1|6/8|1|3|3|2|是|30'|24|3|5|8/15|4/8|4/4|0|0|2|1|"
                + "|100'|88|23|16|33/57|7/16|15/18|3|4|7|6|", texts(v.findViewById(R.id.llHostStat)));
        ((ViewGroup) v.findViewById(R.id.htTabSeleV)).getChildAt(1).performClick();
        // Choosing the second tab hides the host table instead of refilling it. The guest totals
        // follow the same sums, for example 36+30+24 gives 90 points.
        assertEquals(View.GONE, v.findViewById(R.id.llHostStat).getVisibility());
        assertTrue(texts(v.findViewById(R.id.llGuestStat)).endsWith("全队|是|35'|36|5|6|12/24|7/14|5/5|2|0|1|2|是|33'|30|7|2|11/21|3/6|5/7|1|1|3|1|"
                + "是|31'|24|10|8|10/16|2/4|2/2|3|2|4|4||99'|90|22|16|33/61|12/24|12/14|6|3|8|7|"));
    }
}
