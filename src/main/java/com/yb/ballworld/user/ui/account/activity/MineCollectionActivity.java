/*
 * Shows the user's collections as two swipeable tabs, each page a MyCollectionFragment, in a
 * ViewPager linked to a SlidingTabLayout, with the title bar's left action closing the screen.
 * initView stores the views that bindEvent and initData then use, so it has to run before both.
 */
package com.yb.ballworld.user.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.constant.RouterHub;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.fragment.MyCollectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under RouterHub.USER_COLLECTION_LIST, so other modules open it by that
 * path rather than by class.
 */
@Route(path = RouterHub.USER_COLLECTION_LIST)
public class MineCollectionActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_colletion;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        // With snap on, a tab tap switches the page at once instead of animating the scroll.
        xTabLayout.setSnapOnTabClick(true);
        viewpager = findViewById(R.id.viewpager);
        intTabAndFragment();
    }

    private void intTabAndFragment() {

    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((titleBar, action, extra) -> {
            // 1 and 2 are the title bar's left-side actions
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        //数据源
        List<String> mTabTitleList = new ArrayList<>();
        // Fragments and titles are matched by index: index 0 pairs "足球" with newInstance(true),
        // and index 1 pairs "篮球" with newInstance(false), so the two lists must be kept in the
        // same order.
        List<Fragment> mFragmentList = new ArrayList<>();
        mTabTitleList.add("足球");
        mTabTitleList.add("篮球");

        //添加Fragment
        mFragmentList.add(MyCollectionFragment.newInstance(true));
        mFragmentList.add(MyCollectionFragment.newInstance(false));
        //设置适配器
        CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), mFragmentList, mTabTitleList);

        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        // The titles handed to the tab layout come from the same list the adapter got, so tab
        // labels and pages stay aligned.
        xTabLayout.setViewPager(viewpager, mTabTitleList.toArray(new String[0]));
        // Opens on the first tab, without animation.
        viewpager.setCurrentItem(0, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void processClick(View view) {

    }
}
