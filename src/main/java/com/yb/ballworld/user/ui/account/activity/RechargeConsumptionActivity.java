/*
 * Recharge and consumption records screen with two pages, a RechargeFragment and a SpendFragment,
 * held in a NoScrollViewPager and driven by a SlidingTabLayout. getIntentData reads which tab
 * opens first and whether the recharge icon should simply close the screen. initView sizes a top
 * strip to the status bar height, and initData builds the pages and selects the starting tab.
 * After a tab change, the recharge icon shows only while the first tab is selected.
 */
package com.yb.ballworld.user.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.baselib.constant.RouterHub;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.widget.RechargeFragment;
import com.yb.ballworld.user.widget.SpendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the activity with ARouter, so it can be opened by this path constant as well as by
 * goActivity.
 */
@Route(path = RouterHub.USER_RECHARGECONSUMPTIONY)
public class RechargeConsumptionActivity extends SystemBarActivity {

    private ImageView ivBack, ivRecharge;
    private SlidingTabLayout tabAttention;
    private NoScrollViewPager vpAttention;
    private List<String> titles = new ArrayList<>();//title数组
    private List<Fragment> fragments = new ArrayList<>();//fragment数组
    /**
     * When true, tapping the recharge icon finishes this screen instead of opening the recharge
     * page.
     */
    private boolean chargeBack;//是否选择返回
    /**
     * Index of the tab selected first: 0 for the first page and 1 for the second.
     */
    private int indexType;

    /**
     * indexType and chargeBack are written under the same keys that getIntentData reads back.
     */
    public static void goActivity(Context activity, boolean chargeBack, int indexType) {
        Intent intent = new Intent();
        intent.setClass(activity, RechargeConsumptionActivity.class);
        intent.putExtra("indexType", indexType);
        intent.putExtra("chargeBack", chargeBack);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without an intent both fields keep their defaults, which are the first tab and
        // chargeBack false.
        if (getIntent() != null) {
            indexType = getIntent().getIntExtra("indexType", 0);
            chargeBack = getIntent().getBooleanExtra("chargeBack", false);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.user_recharge_consumption_layout;
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        // Sizes the statusView strip to the status bar height. For example, a 24 px bar gives a 24
        // px white strip.
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = height;
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(R.color.white);
        ivBack = findViewById(R.id.iv_attention_back);
        ivRecharge = findViewById(R.id.iv_recharge);
        tabAttention = findViewById(R.id.x_tab_layout_attention);
        vpAttention = findViewById(R.id.vp_attention);

    }


    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //充值
                if (!chargeBack) {
                    RouterIntent.startNotMoneyPage(RechargeConsumptionActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        // titles and fragments are filled in the same order, so title n labels fragment n and tab
        // 0 is the recharge page.
        titles.add("充值");
        titles.add("消费");
        fragments.add(new RechargeFragment());
        fragments.add(SpendFragment.newInstance(1));

        CommonFragmentStateAdapter fragmentStateAdapter=new CommonFragmentStateAdapter(getSupportFragmentManager(),fragments);
        vpAttention.setAdapter(fragmentStateAdapter);
        tabAttention.setViewPager(vpAttention, titles.toArray(new String[0]));
        // Opens the tab chosen by indexType. Only tab selections that reach the listener attached
        // below change the recharge icon.
        tabAttention.setCurrentTab(indexType);
        tabAttention.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Shows the recharge icon on tab 0 and hides it on every other tab.
                ivRecharge.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
