/*
 * Basketball season summary: it fetches the survey info and shows a single row with the team
 * count, where a null team list counts as 0. The sport argument is always 2.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import java.util.ArrayList;
import java.util.List;

/** The season at a glance (basketball). */
public class MatchLibInfoBasketballNewFragment extends MatchLibPageFragment {
    public static MatchLibInfoBasketballNewFragment newInstance(String seasonId) {
        return with(new MatchLibInfoBasketballNewFragment(), 2);
    }

    @Override
    protected void load(String seasonId) {
        api.getBasketballSurveyInfo(seasonId, rows(info -> {
            List<String> rows = new ArrayList<>();
            rows.add("球队 " + (info.getTeams() == null ? 0 : info.getTeams().size()));
            return rows;
        }));
    }
}
