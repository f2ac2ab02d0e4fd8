/*
 * Football season summary: it fetches the season info through getMatchZiLiao and shows one row
 * with the team count, where a null team list counts as 0. The sport argument is always 1.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import java.util.ArrayList;
import java.util.List;

/** The season at a glance (football). */
public class MatchLibInfoFootballFragmentNew extends MatchLibPageFragment {
    public static MatchLibInfoFootballFragmentNew newInstance(String seasonId) {
        return with(new MatchLibInfoFootballFragmentNew(), 1);
    }

    @Override
    protected void load(String seasonId) {
        api.getMatchZiLiao(seasonId, rows(info -> {
            List<String> rows = new ArrayList<>();
            rows.add("球队 " + (info.getTeams() == null ? 0 : info.getTeams().size()));
            return rows;
        }));
    }
}
