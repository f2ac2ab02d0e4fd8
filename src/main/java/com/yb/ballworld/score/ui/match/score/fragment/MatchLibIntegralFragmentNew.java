/*
 * League table page: it requests the season's standings and renders each team as one text row of
 * rank, team name, matches played, win, draw and loss counts, and points.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import com.yb.ballworld.baselib.api.data.ScoreData;

import java.util.ArrayList;
import java.util.List;

/** The league table of the season. */
public class MatchLibIntegralFragmentNew extends MatchLibPageFragment {
    public static MatchLibIntegralFragmentNew newInstance(int sportType) {
        return with(new MatchLibIntegralFragmentNew(), sportType);
    }

    @Override
    protected void load(String seasonId) {
        // The 0 is passed to getIntegralList as it stands. Rows keep the order of the response, so
        // the ranking order on screen is the server's order.
        api.getIntegralList(seasonId, 0, rows(data -> {
            List<String> rows = new ArrayList<>();
            for (ScoreData d : data) {
                rows.add(d.getRank() + " " + d.getTeamName() + " " + d.getMatchCount() + "场 "
                        + d.getWin() + "胜" + d.getDraw() + "平" + d.getLose() + "负 " + d.getPoints() + "分");
            }
            return rows;
        }));
    }
}
