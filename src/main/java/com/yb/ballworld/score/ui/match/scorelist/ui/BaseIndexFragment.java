/*
 * Base for a sport's page. Subclasses supply the titles, the child lists and the sport type.
 * initData first loads the sport's saved filter through MatchFilterConstants, and only in its
 * callback builds the ViewPager adapter and binds the tabs. getTitles is read once and shared by
 * the adapter and the tabs, so getFragments must return lists in the same order and count.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.OtherFootballFragment;

import java.util.List;

/** A sport's page: the state tabs (live, full, hot, schedule, results, followed) over their lists. */
public abstract class BaseIndexFragment extends BaseFragment {
    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;

    protected abstract List<String> getTitles();

    protected abstract List<BaseScoreListFragment> getFragments();

    protected abstract int getSportType();

    protected abstract boolean showSettingBtn();

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_index;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.score_status_tabs);
        viewPager = findView(R.id.score_status_pager);
        // The setting button is shown or removed once, from the subclass's answer.
        findView(R.id.score_setting).setVisibility(showSettingBtn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindEvent() {
    }

    /** The sport's saved league filter comes first, so the lists load with it. */
    @Override
    protected void initData() {
        MatchFilterConstants.load(getSportType(), this::showPages);
    }

    private void showPages() {
        // The filter arrives through a callback; if the fragment's view is gone by then, no pages
        // are built.
        if (getView() == null) {
            return;
        }
        List<String> titles = getTitles();
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), getFragments(), titles));
        // The tabs take the same titles the adapter got, so tab i names page i.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
    }

    /** A list of this page's sport, of list type index. */
    protected BaseScoreListFragment args(BaseScoreListFragment f, int index) {
        Bundle b = new Bundle();
        b.putInt("index", index);
        b.putInt("sport", getSportType());
        f.setArguments(b);
        return f;
    }

    /** The full or live list of the sport in its arguments. */
    public static class ListFragment extends BaseScoreListFragment {
        @Override
        protected int getSportType() {
            // requireArguments throws if the fragment was not set up through args().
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
