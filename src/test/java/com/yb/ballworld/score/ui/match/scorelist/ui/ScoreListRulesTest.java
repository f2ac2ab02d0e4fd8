/*
 * Checks the list rules directly, without a server: how MatchStateUpdateHelper changes a
 * ScoreListAdapter's rows when a match's state changes, and how BaseScoreListFragment.sortByLeague
 * orders rows. row builds a match bean by parsing a small JSON object with Gson that sets id,
 * league, kick-off time and status. It then wraps the bean with sport 1 and a data type. ids
 * renders a row list as ids and bracketed headers so the order can be compared as one string. The
 * sort test flips a global sort setting and sets it back to true at the end.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import static org.junit.Assert.assertEquals;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.AllFootballFragment;
import com.yb.ballworld.score.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the lists rest on: state changes and sorting. */
@RunWith(RobolectricTestRunner.class)
public class ScoreListRulesTest {
    private static MatchScheduleScoreBean row(int id, int league, long time, int status, int dataType) {
        MatchScheduleListItemBean m = new Gson().fromJson("{\"matchId\":" + id + ",\"leagueId\":" + league
                + ",\"matchTime\":" + time + ",\"status\":" + status + "}", MatchScheduleListItemBean.class);
        // In these tests dataType 1 goes with the live rows above a header and 2 with the upcoming
        // rows below it.
        return new MatchScheduleScoreBean(m, 1, dataType);
    }

    private static String ids(List<MultiItemEntity> rows) {
        StringBuilder sb = new StringBuilder();
        for (MultiItemEntity r : rows) {
            sb.append(r instanceof MatchScoreRootBean ? "[" + ((MatchScoreRootBean) r).value + "]"
                    : String.valueOf(((MatchScheduleScoreBean) r).getMatch().matchId)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void stateChangesOnlyKickOffAndFinish() {
        ScoreListAdapter adapter = new ScoreListAdapter();
        adapter.setNewData(new ArrayList<>(Arrays.asList(row(1, 1, 1, 2, 1),
                new MatchScoreRootBean("即将开赛 2 场"), row(2, 1, 2, 1, 2), row(3, 1, 3, 1, 2))));
        MatchStateUpdateHelper helper = new MatchStateUpdateHelper(adapter);
        // Status 1 to 3 skips the live state, so the helper leaves the rows and the header count
        // as they were.
        helper.updateItem(2, 3);                   // not started -> finished: not a step it takes
        assertEquals("1 [即将开赛 2 场] 2 3", ids(adapter.getData()));
        helper.updateItem(2, 2);                   // kick-off: to the top, one fewer upcoming
        assertEquals("2 1 [即将开赛 1 场] 3", ids(adapter.getData()));
        helper.updateItem(1, 3);                   // finish: out of the list
        // A live match that finishes is removed, and the upcoming header stays at 1 because it
        // counts upcoming rows.
        assertEquals("2 [即将开赛 1 场] 3", ids(adapter.getData()));
    }

    @Test
    public void sortingByTimeOrByLeagueKeepsHeadersInPlace() {
        List<MultiItemEntity> rows = Arrays.asList(row(1, 7, 300, 2, 1), row(2, 8, 100, 2, 1), row(3, 7, 200, 2, 1),
                new MatchScoreRootBean("h"), row(4, 9, 50, 1, 2));
        // The fragment is created to reach sortByLeague and is never attached to an activity.
        BaseScoreListFragment list = AllFootballFragment.newInstance(0);
        Constants.ScoreSetConstant.Companion.setMatch_sort(true);
        // With sorting by time on, the live rows order by matchTime (100, 200, 300 gives 2 3 1),
        // while the header and the row after it keep their places.
        assertEquals("2 3 1 [h] 4", ids(list.sortByLeague(rows)));
        rows = Arrays.asList(row(1, 7, 100, 2, 1), row(2, 8, 200, 2, 1), row(3, 7, 300, 2, 1));
        assertEquals("1 2 3", ids(list.sortByLeague(rows)));
        Constants.ScoreSetConstant.Companion.setMatch_sort(false);   // by league, in order of first kick-off
        // With time sorting off, rows group by league in order of each league's first kick-off.
        // League 7 starts at 100, so its matches 1 and 3 come before league 8's match 2.
        assertEquals("1 3 2", ids(list.sortByLeague(rows)));
        Constants.ScoreSetConstant.Companion.setMatch_sort(true);
    }

}
