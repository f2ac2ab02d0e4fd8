/*
 * Fixes the sport type at 1 for every football list page that extends it.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

/** A football list (sport type 1). */
public abstract class BaseFootballFragment extends BaseScoreListFragment {
    @Override
    protected int getSportType() {
        return 1;
    }
}
