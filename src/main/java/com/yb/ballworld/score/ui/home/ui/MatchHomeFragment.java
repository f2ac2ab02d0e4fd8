/*
 * Builds the score tab's sport pages from the match config: football, basketball, and one combined
 * page for less common sports. Each page is added only if its sport is enabled. Titles and pages
 * are filled in the same order, so the pager and the tabs line up.
 */
package com.yb.ballworld.score.ui.home.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.scorelist.ui.MatchOtherFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment;

import java.util.ArrayList;
import java.util.List;

/** The score tab: one page per sport the config shows, each with its state tabs. */
@Route(path = "/SCORE/MatchHomeFragment")
public class MatchHomeFragment extends BaseFragment {
    private SlidingTabLayout sportTabs;
    private ViewPager sportPager;

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_home;
    }

    @Override
    protected void initView() {
        sportTabs = findView(R.id.score_sport_tabs);
        sportPager = findView(R.id.score_sport_pager);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        if (MatchConfig.isShowFootball()) {
            titles.add("足球");
            pages.add(FootballIndexFragment.newInstance());
        }
        if (MatchConfig.isShowBasketball()) {
            titles.add("篮球");
            pages.add(new BasketballIndexFragment());
        }
        // One shared page covers tennis and baseball and is added if either of them is enabled.
        if (MatchConfig.isShowTennisball() || MatchConfig.isShowBaseball()) {
            titles.add("冷门");
            pages.add(MatchOtherFragment.newInstance());
        }
        // The title at index i belongs to page i because both lists are filled together. The child
        // fragment manager nests the pages' fragments inside this one.
        sportPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), pages, titles));
        // The tab layout reads the same titles as the pager. If every sport is disabled, both are
        // empty.
        sportTabs.setViewPager(sportPager, titles.toArray(new String[0]));
    }
}
