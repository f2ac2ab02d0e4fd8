/*
 * Inherits the best-list request for statistic 1 and its row format unchanged; only the created
 * type and the sport passed in differ.
 */
package com.yb.ballworld.score.ui.match.score.fragment;


/** The season's data: the teams by goals. */
public class MatchLibDataFragment extends MatchLibFootballBestFragment {
    public static MatchLibDataFragment newInstance(int sportType) {
        return with(new MatchLibDataFragment(), sportType);
    }

}
