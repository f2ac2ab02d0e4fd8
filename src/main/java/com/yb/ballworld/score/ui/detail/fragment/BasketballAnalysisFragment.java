/*
 * Hosts two analysis child fragments for a basketball match in a ViewPager, which can be switched
 * from either a SlidingTabLayout or an HtTabSeleView. newInstance copies match and team fields
 * from a MatchItemBean into a serializable MatchTeamInfo stored under the key "data".
 * getIntentData reads that object back, and initView passes it to BBBasicAnaFragment and
 * BBProAnaFragment through getFragments when it builds the pager.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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

public class BasketballAnalysisFragment extends BaseRefreshFragment {
    private ViewPager viewPager;
    private SlidingTabLayout xTabLayout;
    private MatchTeamInfo matchTeamInfo;
    private HtTabSeleView htTabSeleV;
    /**
     * Returns null instead of a fragment when data is null, so callers must check the result. The
     * numeric match id is stored as a string by concatenation.
     */
    public static BasketballAnalysisFragment newInstance(MatchItemBean data) {
        if (null == data) {
            return null;
        }
        MatchTeamInfo matchTeamInfo = new MatchTeamInfo();
        matchTeamInfo.setMatchId(data.getMatchId()+"");
        matchTeamInfo.setLeagueId(data.getLeagueId());
        matchTeamInfo.setAsiaRate(data.getAsiaRate());
        matchTeamInfo.setHostTeamId(data.getHostTeamId());
        matchTeamInfo.setHostTeamName(data.getHostTeamName());
        matchTeamInfo.setHostTeamLogo(data.getHostTeamLogo());

        matchTeamInfo.setGuestTeamId(data.getGuestTeamId());
        matchTeamInfo.setGuestTeamName(data.getGuestTeamName());
        matchTeamInfo.setGuestTeamLogo(data.getGuestTeamLogo());
        BasketballAnalysisFragment fragment = new BasketballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anlysis_layout;
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        final List<Fragment> fragments = getFragments();
        List<String> titles = getTitles();
        viewPager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, two here, so both child fragments stay alive instead of
        // being recreated when the user switches pages.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        xTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        viewPager.setCurrentItem(0);

        htTabSeleV = findView(R.id.htTabSeleV);
        // Gets a second titles list built in the same order. The callback uses the clicked
        // position directly as the pager index, so title order must match the order in
        // getFragments. The page switches without animation, and null is returned in place of
        // Unit.
        htTabSeleV.initData(getTitles());
        htTabSeleV.setCallBack(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                viewPager.setCurrentItem(position,false);
                return null;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
    private List<String> getTitles() {
        // Index 0 and index 1 pair with the two fragments added in getFragments, for both tab
        // views.
        List<String> titles = new ArrayList<String>(2);
        titles.add(AppUtils.getString(R.string.score_jiben_face));
        titles.add(AppUtils.getString(R.string.score_jishu_face));
        return titles;
    }

    private List<Fragment> getFragments() {
        List<Fragment> mFragments = new ArrayList<Fragment>(2);
        mFragments.add(BBBasicAnaFragment.newInstance(matchTeamInfo));
        mFragments.add(BBProAnaFragment.newInstance(matchTeamInfo));
        return mFragments;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to an empty MatchTeamInfo when nothing is stored under "data", so
        // getFragments never hands null to the child fragments.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null)
            matchTeamInfo = new MatchTeamInfo();
    }
}
