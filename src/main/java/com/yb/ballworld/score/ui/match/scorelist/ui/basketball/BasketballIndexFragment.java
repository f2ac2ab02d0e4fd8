/*
 * Builds the basketball tab pager from config flags: each flag adds a title and a page together,
 * and showSettingBtn follows its own flag.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.basketball;

import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

/** Basketball's state tabs (sport type 2), built from the same config flags as their pages. */
public class BasketballIndexFragment extends BaseIndexFragment {
    @Override
    protected List<String> getTitles() {
        // Titles and pages must test the same flags in the same order, since title i labels page
        // i. With only the schedule and result flags on, for example, both lists have two entries.
        List<String> titles = new ArrayList<>();
        if (MatchBasketballConfig.isShowListGoing()) titles.add("LIVE");
        if (MatchBasketballConfig.isShowListAll()) titles.add("完整");
        if (MatchBasketballConfig.isShowListSchedule()) titles.add("赛程");
        if (MatchBasketballConfig.isShowListFinish()) titles.add("赛果");
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        // Each page is passed its number through args: 1 for LIVE, 0 for 完整, and 2 and 3 for the
        // two date pages. With every flag off, both lists are empty.
        if (MatchBasketballConfig.isShowListGoing()) fragments.add(args(new ListFragment(), 1));
        if (MatchBasketballConfig.isShowListAll()) fragments.add(args(new ListFragment(), 0));
        if (MatchBasketballConfig.isShowListSchedule()) fragments.add(args(new DateFragment(), 2));
        if (MatchBasketballConfig.isShowListFinish()) fragments.add(args(new DateFragment(), 3));
        return fragments;
    }

    @Override
    protected int getSportType() {
        return 2;
    }

    @Override
    protected boolean showSettingBtn() {
        return MatchBasketballConfig.isShowScoreSet();
    }
}
