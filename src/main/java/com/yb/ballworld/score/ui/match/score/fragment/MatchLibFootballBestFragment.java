/*
 * Requests the season's best list for statistic 1 in the page's sport type and turns each entry
 * into one text row of its name and value.
 */
package com.yb.ballworld.score.ui.match.score.fragment;

import com.yb.ballworld.baselib.api.data.MatchLibBest;

import java.util.ArrayList;
import java.util.List;

/** The season's best by a statistic. */
public class MatchLibFootballBestFragment extends MatchLibPageFragment {
    public static MatchLibFootballBestFragment newInstance(int sportType) {
        return with(new MatchLibFootballBestFragment(), sportType);
    }

    /** statType 1: goals. */
    @Override
    protected void load(String seasonId) {
        // Each entry becomes "name value", e.g. a value of 12 gives "name 12"; a null answer never
        // reaches this lambda, because rows() shows the empty state instead.
        api.getMatchLibBestList(seasonId, 1, sportType, 1, rows(data -> {
            List<String> rows = new ArrayList<>();
            for (MatchLibBest b : data) {
                rows.add(b.getName() + " " + b.getValue());
            }
            return rows;
        }));
    }
}
