/*
 * Hosts the odds tabs of a match detail page: it builds one IndexSubFragment per odds type inside
 * a ViewPager, loads all odds for the match through IndexVM in one request, and gives each sub
 * fragment its part of the result by type key. Which tabs appear depends on the match type and on
 * MatchFootballConfig.isShowMatchDetailVBallView(). Titles and fragments are built in separate
 * lists, so they must keep the same count and order. Reloads come from pull-to-refresh, the error
 * retry, the full/half radio group and three LiveEventBus events, and isHalf is the state shared
 * by every load and every update.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.entity.RefreshIndexListEvent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.HtTabSeleView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.IndexParams;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.data.MatchItemBean;
import com.yb.ballworld.score.ui.detail.adapter.IndexPagerAdapter;
import com.yb.ballworld.score.ui.detail.vm.IndexVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

//指数
public class IndexFragment extends BaseRefreshFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The first three are always created, even when they are not added to the pager, because the
     * result observer updates all three. jiaoQiuFragment exists only for match type 1 and is null
     * otherwise.
     */
    private IndexSubFragment yaPanFragment, europeanIndexFragment, daXiaoQiuFragment,jiaoQiuFragment;
    private IndexParams params;
    //半场
    private boolean isHalf = false;
    /**
     * Set straight on the field in newInstance rather than in the arguments, and every read treats
     * it as possibly null.
     */
    private MatchItemBean mMatchItemBean;

    private IndexVM indexVM;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;

    private HtTabSeleView htTabSeleV;

    public static IndexFragment newInstance(IndexParams params, MatchItemBean mMatchItemBean) {
        IndexFragment fragment = new IndexFragment();
        fragment.mMatchItemBean = mMatchItemBean;
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        indexVM = getViewModel(IndexVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable o = bundle.getSerializable("params");
            if (o != null && o instanceof IndexParams) {
                params = (IndexParams) o;
            }
        }
        // Missing or wrong-typed arguments fall back to a fresh IndexParams.
        if (params == null) {
            params = new IndexParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_layout;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        htTabSeleV = findView(R.id.htTabSeleV);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        List<String> titles = new ArrayList<>();
        // Each title must line up with the fragment list built below. With the flag on, type 1
        // gives four titles for the ya, european, daXiao and corner pages; with the flag off it
        // gives two, for european and corner.
        if (params.getMatchType() == 2) {
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("让分");
            }
            titles.add("胜负");
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("总分");
            }
        } else if (params.getMatchType() == 3) {
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("让分");
            }
            titles.add("胜负");
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("总分");
            }
        }else if (params.getMatchType() == 1) {
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("让球");
            }
            titles.add("胜平负");
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("大小");
            }
            titles.add("角球");
        } else {
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("让分");
            }
            titles.add("胜负");
            if (MatchFootballConfig.isShowMatchDetailVBallView()) {
                titles.add("总分");
            }
        }

        // Type codes 1, 2 and 3 here pair with the map keys "001", "002" and "003" in the
        // observer, and 9 pairs with "009".
        yaPanFragment = IndexSubFragment.newInstance(createParams(1));
        europeanIndexFragment = IndexSubFragment.newInstance(createParams(2));
        daXiaoQiuFragment = IndexSubFragment.newInstance(createParams(3));

        List<Fragment> fragments = new ArrayList<>();
        if (MatchFootballConfig.isShowMatchDetailVBallView()) {
            fragments.add(yaPanFragment);
        }
        fragments.add(europeanIndexFragment);
        if (MatchFootballConfig.isShowMatchDetailVBallView()) {
            fragments.add(daXiaoQiuFragment);
        }

        if (params.getMatchType() == 1) {
            jiaoQiuFragment = IndexSubFragment.newInstance(createParams(9));
            fragments.add(jiaoQiuFragment);
        }
        IndexPagerAdapter adapter = new IndexPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps every page fragment attached while
        // the user swipes.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        viewPager.setCurrentItem(0);
        //菊花接口异常点击触发重试
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(true);
            }
        });
        htTabSeleV.initData(titles);
        // A second selector built from the same titles. The chosen index goes straight to the
        // pager without a smooth scroll, and the callback returns null as its Kotlin Unit result.
        htTabSeleV.setCallBack(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                viewPager.setCurrentItem(integer, false);
                return null;
            }
        });
    }

    @Override
    protected void bindEvent() {
        // The 30-second timer reloads without the loading page, the index-list event waits 300 ms
        // and then reloads with it, and a login reloads with it.
        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).observe(this, new Observer<TimeToRefreshScoreDataEvent>() {
            @Override
            public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
                loadData(false);
            }
        });
        LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).observe(this, new Observer<RefreshIndexListEvent>() {
            @Override
            public void onChanged(RefreshIndexListEvent event) {
                if (viewPager != null) {
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(true);
                        }
                    }, 300);
                }
            }
        });
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                loadData(true);
            }
        });
        indexVM.indexData.observe(this, new Observer<LiveDataResult<Map<String, List<MatchIndex>>>>() {
            @Override
            public void onChanged(LiveDataResult<Map<String, List<MatchIndex>>> mapLiveDataResult) {
                // Every result, success or failure, first ends the dialog, the page loading and
                // the pull refresh.
                hideDialogLoading();
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                if (mapLiveDataResult.isSuccessed()) {
                    Map<String, List<MatchIndex>> map = mapLiveDataResult.getData();
                    // Each sub fragment gets the list under its type key together with the current
                    // isHalf. jiaoQiuFragment is updated only for match type 1, the only case in
                    // which it was created.
                    yaPanFragment.update(DefaultV.listV(map.get("001")), isHalf);
                    europeanIndexFragment.update(DefaultV.listV(map.get("002")), isHalf);
                    daXiaoQiuFragment.update(DefaultV.listV(map.get("003")), isHalf);
                    if(params.getMatchType() == 1 ){
                        jiaoQiuFragment.update(DefaultV.listV(map.get("009")), isHalf);
                    }
                } else {
                    showPageError(mapLiveDataResult.getErrorMsg());
                }
            }
        });
        RadioGroup group = findView(R.id.radio_group);
        // Switching between full and half flips isHalf and reloads with the loading page; the sub
        // fragments get the new flag when the next result arrives.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            if (checkedId == R.id.rb_all) {
                isHalf = false;
            } else if (checkedId == R.id.rb_half) {
                isHalf = true;
            }
            loadData(true);
        });

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        loadData(false);
    }

    @Override
    protected void initData() {
        loadData(false);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * When isLoading is true, the page loading view is shown first. The live flag sent to the view
     * model is false when there is no match bean.
     */
    protected void loadData(boolean isLoading) {
        if (isLoading) {
            showPageLoading();
        }
        indexVM.loadData(params.getMatchId(), mMatchItemBean ==null? false : mMatchItemBean.isMatchLiving(), isHalf);
    }

    /**
     * Copies the match type, time, id and team names, using empty names when there is no match
     * bean. isHalf is captured as it stands at creation, and later changes reach the sub fragments
     * through update.
     */
    private IndexParams createParams(int indexType) {
        IndexParams p = new IndexParams();
        p.setMatchType(params.getMatchType());
        p.setHalf(isHalf);
        p.setGuestName(mMatchItemBean==null? "" : mMatchItemBean.getGuestTeamName());
        p.setHostName(mMatchItemBean==null? "" : mMatchItemBean.getHostTeamName());
        p.setMatchTime(params.getMatchTime());
        p.setMatchId(params.getMatchId());
        p.setIndexType(indexType);
        return p;
    }


    @Override
    protected void processClick(View v) {
    }
}
