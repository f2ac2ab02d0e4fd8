/*
 * Builds the football score pager. It returns a title list and a child-fragment list, both
 * filtered by the same MatchFootballConfig flags, reports sport type 1, and shows the settings
 * button only when the score-set flag is on. On create it makes one ScoreAnimationHelperFoot,
 * hands it to ScoreManager and to the FootballDataManager singleton, and then starts that manager.
 * On destroy it stops the manager again.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.ScoreManager;
import com.yb.ballworld.score.ui.match.manager.FootballDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.anima.ScoreAnimationHelperFoot;

import java.util.ArrayList;
import java.util.List;

public class FootballIndexFragment extends BaseIndexFragment {

    /**
     * 创建实例
     */
    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }

    @Override
    protected List<String> getTitles() {
        // Each flag check here mirrors one in getFragments in the same order, so title i labels
        // fragment i. For example, with only the "going" flag off, the titles start 完整, 热门 and so
        // do the fragments. The 热门 tab is always present.
        List<String> titles = new ArrayList<>();
        if (MatchFootballConfig.isShowListGoing()) {
            titles.add("LIVE");
        }
        if (MatchFootballConfig.isShowListAll()) {
            titles.add("完整");
        }
        titles.add("热门");
        if (MatchFootballConfig.isShowListSchedule()) {
            titles.add("赛程");
        }
        if (MatchFootballConfig.isShowListFinish()) {
            titles.add("赛果");
        }
        if (MatchFootballConfig.isShowListCollect()) {
            titles.add("收藏");
        }
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (MatchFootballConfig.isShowListGoing()) {
            fragments.add(GoingFootballFragment.newInstance(1));
        }
        if (MatchFootballConfig.isShowListAll()) {
            fragments.add(AllFootballFragment.newInstance(0));
        }
        // The always-present hot tab has no class of its own: it is an AllFootballFragment created
        // with argument 5, where the full list uses 0.
        fragments.add(AllFootballFragment.newInstance(5));
        if (MatchFootballConfig.isShowListSchedule()) {
            fragments.add(OtherFootballFragment.newInstance(2));
        }
        if (MatchFootballConfig.isShowListFinish()) {
            fragments.add(OtherFootballFragment.newInstance(3));
        }
        if (MatchFootballConfig.isShowListCollect()) {
            fragments.add(CollectionFootballFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected int getSportType() {
        return 1;
    }

    @Override
    protected boolean showSettingBtn() {
        return MatchFootballConfig.isShowScoreSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The one helper instance goes to both ScoreManager and FootballDataManager before the
        // manager's onCreate runs, so the manager already holds it when it starts.
        ScoreAnimationHelperFoot asHelper = new ScoreAnimationHelperFoot(getActivity());
        ScoreManager.setScore(asHelper);
        FootballDataManager.getInstance().setScoreAnimationHelper(asHelper);
        FootballDataManager.getInstance().onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call on the same singleton, so the manager is stopped when this
        // pager goes away.
        FootballDataManager.getInstance().onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
