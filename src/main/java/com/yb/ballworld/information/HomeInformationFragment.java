/*
 * Builds the information home screen, with a top bar sized to the status bar, search entry points,
 * a collect button, and a ViewPager of tabs linked to a SlidingTabLayout. Tabs and pages are
 * appended in pairs to titles and fragments, so index i in one list refers to the same tab as
 * index i in the other. Label tabs from NewLableDataManager only hold blank pages. Selecting a
 * label tab opens its URL in WebActivity and jumps back to the first page. The tab-select listener
 * records selectPosition, which the collect click in bindEvent reads to choose the collect screen.
 */
package com.yb.ballworld.information;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterHub;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.api.NewLableDataManager;
import com.yb.ballworld.common.api.bean.NewLableBean;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.BlankFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.config.index.IndexConfig;
import com.yb.ballworld.config.index.IndexInfoConfig;
import com.yb.ballworld.information.ui.community.view.CommunityHomeFragment;
import com.yb.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.yb.ballworld.utils.AppChannelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯首页
 */
@Route(path = RouterHub.INFORMATION_MAIN_FRAGMENT)
public class HomeInformationFragment extends BaseFragment {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private CommonFragmentStateAdapter adapter;
    /**
     * Pages and their tab titles, filled together in intTabAndFragment so that each index matches
     * across both lists.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ImageView iv_search;
    private ViewGroup tabContaner;
    private FrameLayout fl_top;
    private ImageView rlRightCollect;
    /**
     * Index last reported by onTabSelect, starting at 0; it decides which collect screen the
     * collect button opens.
     */
    int selectPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info;
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        // Tab index 0 opens the collect screen with argument 0 from the host activity; every other
        // index passes 1 with the fragment's context.
        rlRightCollect.setOnClickListener(view -> {
            try {
                if (selectPosition == 0) {
                    NavigateToDetailUtil.navigateToCollect(getActivity(), 0);
                } else {
                    NavigateToDetailUtil.navigateToCollect(getContext(), 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initViews() {
        tabContaner = findView(R.id.layout_tab_parent);
        fl_top = findView(R.id.fl_top);
        xTabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        //背景滑动指示器
        xTabLayout.setIndicatorStyle(2); // block indicator: the served tab layout has no setGradientIndicatorDrawable(R.drawable.indicator_info_home)
        iv_search = findView(R.id.iv_search);
        TextView ll_search = findView(R.id.ll_search);
        // The search text and the search icon route to the same match search screen through
        // ARouter, using the fragment's context as the activity.
        ll_search.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchSearchActivity")
                        .navigation((Activity) mContext);
            }
        });
        iv_search.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchSearchActivity")
                        .navigation((Activity) mContext);
            }
        });
        rlRightCollect = findView(R.id.rl_right_collect);
        // Initial visibility comes from config, but onTabSelect sets it again on every tab
        // selection.
        rlRightCollect.setVisibility(IndexInfoConfig.isShowCollection() ? View.VISIBLE : View.INVISIBLE);
        // The top bar grows by the status bar height and pads its content down by the same amount,
        // so the 44dp row sits below the status bar. For example, a 24px status bar with dp_44 at
        // 132px gives a 156px bar.
        int marginTop = StatusBarUtils.getStatusBarHeight(mContext);
        fl_top.getLayoutParams().height = marginTop + AppUtils.getDimensionPixelOffset(R.dimen.dp_44);
        fl_top.setPadding(0, marginTop, 0, 0);
        intTabAndFragment();
    }

    /**
     * Label beans captured in intTabAndFragment; containsName searches them to tell label tabs
     * apart from real pages.
     */
    private List<NewLableBean> newLableBeans;

    /***
     * 是否包含指定title
     */
    private NewLableBean containsName(String title) {
        // Returns the first bean whose label name equals the title, or null when no labels were
        // loaded or none match.
        if (newLableBeans != null) {
            for (NewLableBean bean : newLableBeans) {
                if (bean.getLableName().equals(title)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /***
     * 初始化Tab和Fragment
     */
    private void intTabAndFragment() {
        //资讯头条
        if (IndexConfig.isShowInfo()) {
            titles.add(AppUtils.getString(R.string.info_head_line));
            fragments.add(MainInformationFragment.newInstance());
        }
        //空白陪位页
        List<NewLableBean> newLableBeans = NewLableDataManager.getInstance().getNewLableBeans();
        this.newLableBeans = newLableBeans;
        if (newLableBeans != null) {
            for (NewLableBean bean : newLableBeans) {
                titles.add(bean.getLableName());
                fragments.add(BlankFragment.newInstance());
            }
        }
        //社区
        if (IndexConfig.isShowCommunity()) {
            titles.add(AppUtils.getString(R.string.info_community));
            fragments.add(CommunityHomeFragment.newInstance());
        }
        //数据库
        if (!AppChannelUtil.INSTANCE.isXiaoMiChannel()) {
            titles.add(AppUtils.getString(R.string.info_databank));
            fragments.add(MatchLibFragment.newInstance());
        }
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page is kept once it has been
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        xTabLayout.setCurrentTab(0);
        //viewpager切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A selected label tab is never shown. Its URL opens in WebActivity and the pager
                // snaps back to page 0 without animation, skipping the pause, analytics and
                // background steps below.
                if (position < titles.size()) {
                    String title = titles.get(position);
                    NewLableBean bean = containsName(title);
                    if (bean != null) {
                        //跳转H5
                        try {
                            WebActivity.start(getContext(), bean.getUrl(), "", true, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewPager.setCurrentItem(0, false);
                        return;
                    }
                }

                // 停止微视频视频播放
                Fragment fragment = fragments.get(position);
                if (fragment != null && !(fragment instanceof MainInformationFragment)) {
                    LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                }
                UmengUtil.pageEvent1(mContext, AppUtils.getString(R.string.info_home_page_head_line) + titles.get(position));
                try {
                    // indexOf gives -1 when a title is absent, and position is never negative, so
                    // a missing tab never matches. The micro video and databank tabs get the
                    // skin_bg_main_top_3 background and a 4dp raised tab container; other tabs get
                    // the default background and no elevation.
                    int weiIndex = titles.indexOf(AppUtils.getString(R.string.info_wei_video));
                    int dataBank = titles.indexOf(AppUtils.getString(R.string.info_databank));
                    //微视频 切换背景渐变不同
                    if (position == weiIndex || position == dataBank) {
                        fl_top.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.skin_bg_main_top_3));
                        tabContaner.setTranslationZ(DensityUtil.dip2px(mContext, 4));
                    } else {
                        fl_top.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.skin_bg_main_top));
                        tabContaner.setTranslationZ(0f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the last tab shows the search icon and hides the collect button, regardless
                // of the config checked in initViews. For example, with four tabs, position 3
                // shows search and positions 0 to 2 show collect.
                iv_search.setVisibility(position == fragments.size() - 1 ? View.VISIBLE : View.GONE);
                rlRightCollect.setVisibility(position == fragments.size() - 1 ? View.GONE : View.VISIBLE);
                selectPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab posts its index on the KEY_INFO_TAB_BAR_SELECT_EVENT bus key.
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).post(position);
            }
        });
    }


    @Override
    protected void processClick(View v) {

    }

}
