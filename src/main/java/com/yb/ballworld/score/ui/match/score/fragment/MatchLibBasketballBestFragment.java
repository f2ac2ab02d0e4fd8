/*
 * Shows the same best-list request and rows as the page it extends, created with the caller's
 * sport type in its arguments.
 */
package com.yb.ballworld.score.ui.match.score.fragment;


/** Basketball's best (points). */
public class MatchLibBasketballBestFragment extends MatchLibFootballBestFragment {
    public static MatchLibBasketballBestFragment newInstance(int sportType) {
        return with(new MatchLibBasketballBestFragment(), sportType);
    }

}
