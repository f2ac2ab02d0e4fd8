/*
 * Builds the football analysis screen as two tabbed pages for one match, a basic and a technical
 * analysis. newInstance copies the match fields from a MatchItemBean into a MatchTeamInfo and
 * stores it in the arguments under "data". getIntentData reads that object back, and initView
 * hands it to both child fragments. A ViewPager holds the children, and two tab widgets drive it:
 * a SlidingTabLayout bound to the pager and an HtTabSeleView whose callback changes the page. Both
 * tab widgets take their titles in the same order as the child fragments.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bfw.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.api.entity.MatchTeamInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.HtTabSeleView;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FootballAnalysisFragment extends BaseRefreshFragment {
    /**
     * Match data read from the arguments; getIntentData replaces a missing value with an empty
     * instance.
     */
    private MatchTeamInfo matchTeamInfo;

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private HtTabSeleView htTabSeleV;

    /**
     * Returns null for a null bean, so callers must check the result before adding it. String
     * concatenation with "" turns a null leagueName or seasonId into the text "null".
     */
    public static FootballAnalysisFragment newInstance(MatchItemBean matchItemBean){
        if (matchItemBean == null){
            return null;
        }
        FootballAnalysisFragment footballAnalysisFragment = new FootballAnalysisFragment();
        MatchTeamInfo matchTeamInfo = new MatchTeamInfo();
        matchTeamInfo.setMatchId(String.valueOf(matchItemBean.getMatchId()));
        matchTeamInfo.setLeagueId(matchItemBean.getLeagueId());
        matchTeamInfo.setLeagueName("" + matchItemBean.leagueName);
        matchTeamInfo.setAsiaRate(matchItemBean.getAsiaRate());
        matchTeamInfo.setHostTeamId(matchItemBean.getHostTeamId());
        matchTeamInfo.setHostTeamName(matchItemBean.getHostTeamName());
        matchTeamInfo.setHostTeamLogo(matchItemBean.getHostTeamLogo());
        matchTeamInfo.setGuestTeamId(matchItemBean.getGuestTeamId());
        matchTeamInfo.setGuestTeamName(matchItemBean.getGuestTeamName());
        matchTeamInfo.setGuestTeamLogo(matchItemBean.getGuestTeamLogo());
        matchTeamInfo.setSeasonId("" + matchItemBean.seasonId);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        footballAnalysisFragment.setArguments(bundle);
        return footballAnalysisFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anlysis_fb_layout;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        htTabSeleV = findView(R.id.htTabSeleV);
        // getFragments returns null only while matchTeamInfo is unset, which happens if initView
        // runs before getIntentData.
        List<Fragment> fragmentList = getFragments();
        List<String> titles = getTitles();
        if (fragmentList == null) {
            ToastUtils.showToast(AppUtils.getString(R.string.no_data));
            return;
        }
        BaseFragmentStateAdapter pageAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pageAdapter);
        // The limit equals the page count (2), so both child pages stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(pageAdapter.getCount());
        // Titles are matched to pages by index, so getTitles and getFragments must keep the same
        // order and size.
        xTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        viewPager.setCurrentItem(0);

        htTabSeleV.initData(getTitles());
        // The selector reports a tab index, and the pager jumps to it with no scroll animation.
        htTabSeleV.setCallBack(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                viewPager.setCurrentItem(integer,false);
                return null;
            }
        });
    }

    /**
     * Index 0 is the basic-analysis title and index 1 the technical one, matching the pages from
     * getFragments.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.score_jiben_face));
        titles.add(AppUtils.getString(R.string.score_jishu_face));

        return titles;
    }

    /**
     * Both children get the same MatchTeamInfo instance.
     */
    private List<Fragment> getFragments() {
        if (matchTeamInfo != null) {
            List<Fragment> fragments = new ArrayList<>(2);
            fragments.add(FBBasicAnaFragment.newInstance(matchTeamInfo));
            fragments.add(FBProAnaFragment.newInstance(matchTeamInfo));
            return fragments;
        }else {
            return null;
        }
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Returning true tells the base fragment to load data lazily.
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

}
