/*
 * Hosts tennis and baseball index pages in a pager that the user cannot swipe, adding each page
 * only when MatchConfig enables its sport, with a floating icon (ivTab) and an expandable tab bar
 * for switching. Showing the tab bar hides the icon, and animationRun, posted on lifecycleHandler
 * five seconds later, fades the bar out and brings the icon back. currentSportType is shared by
 * the tab listener, the switch icon and the fade-out, and each sport change posts 1 (tennis) or 2
 * (baseball) on the "KEY_MATCH_BASE_TENNIS" bus key. Bus events "SCORE_HOT_TENNIS_FLAG" and
 * "KEY_BAR_ANIMATION_START" show or hide these controls.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.utils.AnimUtil;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.ui.home.ui.HotSearchActivity;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.yb.ballworld.score.ui.match.widget.MatchTennisBaseBallTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 冷门Fragment
 */

public class MatchOtherFragment extends BaseFragment {
    protected LifecycleHandler lifecycleHandler;
    private ImageView ivTab;
    protected MatchTennisBaseBallTab tennisBaseBallTab;
    private ImageView ivSwitchIcon;
    /**
     * Milliseconds the tab bar stays open before animationRun hides it again.
     */
    private final int delayMilli = 5000;
    private NoScrollViewPager viewPager;
    /**
     * Pages in pager order: tennis first when enabled, then baseball when enabled. The list is
     * filled once in initData and handed to the adapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public static MatchOtherFragment newInstance() {
        return new MatchOtherFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_other_fragment_layout;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.viewpager_other);
        ivTab = findViewById(R.id.iv_match_other_type);
        tennisBaseBallTab = findView(R.id.tennisBaseMatchTypeTab);
        ivSwitchIcon = findView(R.id.ivSwitchIcon);
        lifecycleHandler = new LifecycleHandler(this);
        // Records tennis (1) as the selected sport; selecting a tab later overwrites this with 1
        // or 2.
        SpUtil.put("KEY_MAIN_TBA_SELECTED_WB", 1);
    }

    private void showTennisBaseTypeTab() {
        //设置比赛控件的显示
        setSuspendVisibility(false);
        AnimUtil.fadeIn(tennisBaseBallTab, 400L);
        // Removing before posting keeps a single pending hide, so repeated opens restart the
        // five-second window instead of stacking runs.
        lifecycleHandler.removeCallbacks(animationRun);
        lifecycleHandler.postDelayed(animationRun, delayMilli);
    }


    /**
     * The early returns avoid replaying the slide animation when the icon is already in the
     * requested state.
     */
    private void setSuspendVisibility(boolean visible) {
        if (visible) {
            if (ivTab.getVisibility() == View.VISIBLE)
                return;
            ivTab.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            ivTab.setVisibility(View.VISIBLE);

        } else {
            if (ivTab.getVisibility() == View.GONE)
                return;
            ivTab.setVisibility(View.GONE);
            ivTab.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void bindEvent() {
        //此处增加一个设置冷门显示逻辑 5秒后消失
        tennisBaseBallTab.setOnMatchTabSelectedListener((tabName, tabCode) -> {
            // The search tab only opens HotSearchActivity; the page, timer and filter stay as they
            // were.
            if (tabCode == MatchEnum.SEARCH.code) {
                startActivity(new Intent(getActivity(), HotSearchActivity.class));
            } else {
                lifecycleHandler.removeCallbacks(animationRun);
                lifecycleHandler.postDelayed(animationRun, delayMilli);
                // Defaults to tennis, so a tab code matching neither sport still saves and shows
                // the tennis filter.
                int matchFilterType = MatchEnum.TENNIS_BALL.code;
                if (tabCode == MatchEnum.TENNIS_BALL.code) {
                    matchFilterType = MatchEnum.TENNIS_BALL.code;
                    currentSportType = MatchEnum.TENNIS_BALL.code;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    // Tennis is always page 0 when enabled, because initData adds it first.
                    if (fragments.get(0) != null) {
                        viewPager.setCurrentItem(0, false);
                        setTennisBall();
                    }
                    SpUtil.put("KEY_MAIN_TBA_SELECTED_WB", 1);
                } else if (tabCode == MatchEnum.BASE_BALL.code) {
                    matchFilterType = MatchEnum.BASE_BALL.code;
                    currentSportType = MatchEnum.BASE_BALL.code;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    // Baseball is always the last page when enabled, so its index follows the
                    // list size whether one or both sports are enabled.
                    if (fragments.get(fragments.size() - 1) != null) {
                        viewPager.setCurrentItem(fragments.size() - 1, false);
                        setBaseBall();
                    }
                    SpUtil.put("KEY_MAIN_TBA_SELECTED_WB", 2);
                }

                // Selecting a sport resets its cached filter to "all" in page mode 1, then calls
                // show with the same sport and mode.
                MatchFilterConfig cache = new MatchFilterConfig();
                cache.isAll = true;
                int pageMode = 1;
                MatchFilterConstants.saveCacheFilter(matchFilterType, pageMode, cache);
                MatchFilterConstants.show(getContext(), matchFilterType, pageMode);
            }
        });
        ivTab.setOnClickListener(v -> showTennisBaseTypeTab());

        //监听刷新赛事列表获取到热门赛事的时候 显示冷门赛事控件
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG",Boolean.class).observe(this, hasHotMatch -> {
            if (hasHotMatch){
                showTennisBaseTypeTab();
            }else{
                // Cancelling the pending hide matters here: otherwise animationRun would make the
                // icon visible again after both controls were hidden.
                lifecycleHandler.removeCallbacks(animationRun);
                ViewUtils.INSTANCE.setGone(ivTab);
                ViewUtils.INSTANCE.setGone(tennisBaseBallTab);
            }
        });

        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showTennisBaseTypeTab();
            }
        });

        // Flips to the other sport based on currentSportType. Unlike tab selection it writes no
        // SpUtil value, resets no filter and does not restart the hide timer.
        ivSwitchIcon.setOnClickListener(new OnMultiClickListener(){
            @Override
            public void onMultiClick(View v) {
                if (currentSportType == MatchEnum.BASE_BALL.code){//当前棒球切换到网球
                    currentSportType = MatchEnum.TENNIS_BALL.code;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (fragments.get(0) != null) {
                        viewPager.setCurrentItem(0, false);
                        setTennisBall();
                    }
                }else if (currentSportType == MatchEnum.TENNIS_BALL.code){
                    currentSportType = MatchEnum.BASE_BALL.code; //当前网球切换到棒球
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    if (fragments.get(fragments.size() - 1) != null) {
                        viewPager.setCurrentItem(fragments.size() - 1, false);
                        setBaseBall();
                    }
                }
            }
        });
    }

    /**
     * Fades the tab bar out, passing currentSportType to AnimUtil, then slides the floating icon
     * back in.
     */
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            AnimUtil.fadeOut(tennisBaseBallTab, 400L, currentSportType);
            setSuspendVisibility(true);
        }
    };

    /**
     * Starts as tennis; initData switches it to baseball only when baseball is the sole enabled
     * sport.
     */
    private int currentSportType = MatchEnum.TENNIS_BALL.code;

    @Override
    protected void initData() {
        if (MatchConfig.isShowTennisball()) {
            fragments.add(TennisIndexFragment.newInstance());
        }

        if (MatchConfig.isShowBaseball()) {
            fragments.add(BaseballIndexFragment.newInstance());
        }
        // The first two branches act alike: tennis is selected whenever it is enabled, and
        // baseball only when it is the sole page.
        if (MatchConfig.isShowTennisball() && MatchConfig.isShowBaseball()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTennisBall();
        } else if (MatchConfig.isShowTennisball()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            setTennisBall();
        } else if (MatchConfig.isShowBaseball()) {
            currentSportType = MatchEnum.BASE_BALL.code;
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
            setBaseBall();
        }

        // With no enabled sport there is nothing to switch, so the icon is hidden.
        if (fragments.size() == 0) {
            ivTab.setVisibility(View.GONE);
        }

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void setTennisBall() {
        // The icon background shows the current sport; both setters mark the icon selected.
        ivTab.setBackgroundResource(R.drawable.floating_but_wq);
        ivTab.setSelected(true);
    }
    private void setBaseBall() {
        ivTab.setBackgroundResource(R.drawable.floating_but_bq);
        ivTab.setSelected(true);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, so animationRun cannot touch views after the fragment is
        // destroyed.
        if (lifecycleHandler != null){
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


}
