/*
 * Gives a fixed three-tab pager that ignores config flags: one list page, two date pages, and
 * never a settings button.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.Arrays;
import java.util.List;

/** Tennis's state tabs (sport type 5): the full list (live, then today's upcoming), schedule and results. */
public class TennisIndexFragment extends BaseIndexFragment {
    public static TennisIndexFragment newInstance() {
        return new TennisIndexFragment();
    }

    @Override
    protected List<String> getTitles() {
        return Arrays.asList("完整", "赛程", "赛果");
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        // Page order matches the titles, pairing the args numbers 0, 2 and 3 with 完整, 赛程 and 赛果.
        // Subclasses such as BaseballIndexFragment inherit both lists.
        return Arrays.asList(args(new ListFragment(), 0), args(new DateFragment(), 2), args(new DateFragment(), 3));
    }

    @Override
    protected int getSportType() {
        return 5;
    }

    @Override
    protected boolean showSettingBtn() {
        return false;
    }
}
