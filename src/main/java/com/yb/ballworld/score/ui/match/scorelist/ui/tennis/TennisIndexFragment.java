package com.yb.ballworld.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.OtherFootballFragment;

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
        return Arrays.asList(args(new ListFragment(), 0), args(new DateFragment(), 2), args(new DateFragment(), 3));
    }

    private BaseScoreListFragment args(BaseScoreListFragment f, int index) {
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putInt("sport", getSportType());
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getSportType() {
        return 5;
    }

    @Override
    protected boolean showSettingBtn() {
        return false;
    }

    /** The full list of the sport in its arguments. */
    public static class ListFragment extends BaseScoreListFragment {
        @Override
        protected int getSportType() {
            return requireArguments().getInt("sport");
        }
    }

    /** Schedule or results of the sport in its arguments, with the date row. */
    public static class DateFragment extends OtherFootballFragment {
        @Override
        protected int getSportType() {
            return requireArguments().getInt("sport");
        }
    }
}
