/*
 * Builds the anchor page from two switchable modules. The "直播" (live) module is a sliding tab bar
 * over a ViewPager of four MatchHtFragment pages. The "关注" (follow) module is a FollowFragment,
 * fetched through ARouter and placed in a FrameLayout. initView inserts the follow fragment,
 * initData builds the tab titles and pages and wires them together, and selectTag switches which
 * module is visible and restyles the two header labels. Opening the follow module requires login,
 * and the search bar opens the live search screen.
 */
package com.yb.ballworld.main.home.fragment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播页
 */
public class AnchorFragmentHt extends BaseRefreshFragment {

    //直播和关注模块
    private TextView tv_module_name, tv_module_name_right;
    private ImageView iv_guanzhu;

    private FrameLayout fl_fragment;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_ht;
    }

    @Override
    protected void initVM() {
        super.initVM();
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
        fl_fragment = findView(R.id.fl_fragment);
        iv_guanzhu = findView(R.id.iv_guanzhu);
        tv_module_name = findView(R.id.tv_module_name);
        tv_module_name_right = findView(R.id.tv_module_name_right);

        // The follow fragment is added once as a child fragment with isMine and isAttend both
        // true. Switching modules only toggles the container's visibility, so the fragment is
        // never rebuilt.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/LIVE/FollowFragment")
                .withBoolean("isMine", true)
                .withBoolean("isAttend", true)
                .navigation();
        transaction.replace(R.id.fl_fragment, fragment);
        transaction.commit();
    }


    @Override
    protected void bindEvent() {
        findViewById(R.id.ll_search).setOnClickListener(v -> {
            ARouter.getInstance().build("/LIVE/LiveSearchActivity").navigation();
        });
        //直播
        tv_module_name.setOnClickListener(v -> {
            selectTag(true);
        });
        //关注
        tv_module_name_right.setOnClickListener(v -> {
            // A guest is sent to the login screen and the module is not switched.
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation();
                return;
            }
            selectTag(false);
        });

    }

    @Override
    protected void initData() {
        tv_module_name.setText("直播");
        tv_module_name_right.setText("关注");

        // Pull-to-refresh is turned on and load-more is turned off for the whole page.
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);

        // Starts on the live module. This needs the views found in initView, because selectTag
        // touches all five of them.
        selectTag(true);
        initTabText();
    }

    /**
     * Titles and pages are appended in matching order, so the tab at index i labels the page at
     * index i. Any new tab must be added to both lists at the same position.
     */
    private void initTabText() {
        mTitles.add("推荐");
        mTitles.add("足球");
        mTitles.add("篮球");
        mTitles.add("电竞");
        mFragments.add(MatchHtFragment.newInstance(0, "推荐"));
        mFragments.add(MatchHtFragment.newInstance(1, "足球"));
        mFragments.add(MatchHtFragment.newInstance(2, "篮球"));
        mFragments.add(MatchHtFragment.newInstance(7, "电竞"));
        initViewPager();
    }

    /**
     * 初始化 viewpager
     */
    private void initViewPager() {
        CommonFragmentStateAdapter mViewPagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), mFragments);
        /**ViewPager*/
        viewPager.setAdapter(mViewPagerAdapter);
        // A limit of size − 1 (3 for four tabs) keeps every page in memory, so switching tabs
        // never recreates a MatchHtFragment.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        /**TabLayout*/
        tabLayout.setViewPager(viewPager, mTitles.toArray(new String[0]));
        // Tapping a tab moves the pager to the same index. Tapping the current tab again does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 选中直播或关注
     */
    private void selectTag(boolean isZB) {
        // isZB true shows the tab bar and pager and hides the follow container, and false does the
        // reverse, so exactly one module is visible.
        viewPager.setVisibility(isZB ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(isZB ? View.VISIBLE : View.GONE);
        fl_fragment.setVisibility(isZB ? View.GONE : View.VISIBLE);

        // The active label is drawn opaque white at 20sp and the other is white with 0xcc alpha at
        // 17sp. For example, choosing follow makes "关注" 20sp opaque and "直播" 17sp translucent.
        tv_module_name.setTextColor(Color.parseColor(isZB ? "#ffffff" : "#ccffffff"));
        tv_module_name_right.setTextColor(Color.parseColor(isZB ? "#ccffffff" : "#ffffff"));
        tv_module_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,isZB ? 20 : 17);
        tv_module_name_right.setTextSize(TypedValue.COMPLEX_UNIT_SP,isZB ? 17 : 20);
    }
}
