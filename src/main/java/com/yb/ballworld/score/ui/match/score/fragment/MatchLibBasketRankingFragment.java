/*
 * Basketball standings page: it reuses the league table's request and row format, and always
 * stores sport type 2 in its arguments.
 */
package com.yb.ballworld.score.ui.match.score.fragment;


/** Basketball's standings. */
public class MatchLibBasketRankingFragment extends MatchLibIntegralFragmentNew {
    public static MatchLibBasketRankingFragment newInstance(String seasonId) {
        return with(new MatchLibBasketRankingFragment(), 2);
    }

}
