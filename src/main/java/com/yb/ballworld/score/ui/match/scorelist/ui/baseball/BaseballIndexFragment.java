/*
 * Reuses every tab, title and page of TennisIndexFragment, including its hidden settings button,
 * and only reports sport type 3 instead.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.baseball;

import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;

/** Baseball's state tabs (sport type 3): the same lists as tennis. */
public class BaseballIndexFragment extends TennisIndexFragment {
    public static BaseballIndexFragment newInstance() {
        return new BaseballIndexFragment();
    }

    @Override
    protected int getSportType() {
        return 3;
    }
}
