/*
 * Hosts two tabs over a ViewPager, each a fragment obtained from ARouter by route path.
 * getIntentData reads the user id from the "user_id" extra, and initData puts it as a string into
 * one MaterialParams object that both fragments receive under the "params" key. The tab titles and
 * the fragments are kept in two parallel lists, which the adapter and the tab layout both read in
 * the same order.
 */
package com.yb.ballworld.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.information.data.MaterialParams;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class UserMyMaterialActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private SlidingTabLayout xTabLayout;
    private ViewPager viewpager;
    private long user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meterial;
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        xTabLayout = findViewById(R.id.xtablayout_info);
        xTabLayout.setIndicatorStyle(2); // block indicator: the served tab layout has no setGradientIndicatorDrawable(R.drawable.indicator_info_home)

        viewpager = findViewById(R.id.viewpager);

        intTabAndFragment();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to 0 when the extra is absent; the value is later turned into a string for
        // MaterialParams.
        user_id = getIntent().getLongExtra("user_id", 0);

    }

    @Override
    protected void initImmersionBar() {
        // White status and navigation bars with dark status bar text, so the icons stay visible on
        // the white background.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener((v, action, extra) -> {
            // Both the left button and the left text close the screen; other title bar actions do
            // nothing.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        List<String> tabArray = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        tabArray.add("订阅");
        tabArray.add("购买");
        MaterialParams params = new MaterialParams();
        params.setUserId(String.valueOf(user_id));
        // Fragments are built from route paths and cast to Fragment; both share the same params
        // instance.
        Fragment informationFragment1 = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment")
                .withSerializable("params", params)
                .navigation();
        Fragment informationFragment2 = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialConsumeFragment")
                .withSerializable("params", params)
                .navigation();
        fragments.add(informationFragment1);
        fragments.add(informationFragment2);

        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, tabArray);
        viewpager.setAdapter(stateAdapter);
        // The limit equals the fragment count, so with two tabs both pages stay alive when
        // switching.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Titles come from the same tabArray handed to the adapter, so the tab at index 0 matches
        // the first fragment.
        xTabLayout.setViewPager(viewpager, tabArray.toArray(new String[0]));
        xTabLayout.setCurrentTab(0);
        xTabLayout.setIndicatorStyle(2); // block indicator: the served tab layout has no setGradientIndicatorDrawable(R.drawable.common_indicator_gradient_2)
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void intTabAndFragment() {

    }

    @Override
    protected void processClick(View v) {

    }
}
