/*
 * Shows one league's detail page: a header with league facts and a follow button, a season picker
 * in the collapsing title bar, and sport-specific tab pages in a ViewPager. getIntentData fills
 * the ids and sportType, and initView already reads sportType, so it relies on that step having
 * run first. initData asks MatchLibDetailVM for the league detail and the season list, and the
 * LiveData observers registered in bindEvent fill the header and build the pager only once seasons
 * arrive. Follow clicks and season picks update the shared fields leagueInfo, selectSeason and
 * seasonId, then post LiveEventBus events for other observers.
 */
package com.yb.ballworld.score.ui.match.score.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bfw.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.api.data.AttentionResultBean;
import com.yb.ballworld.baselib.api.data.LeagueAttentionEvent;
import com.yb.ballworld.baselib.api.data.LeagueInfo;
import com.yb.ballworld.baselib.api.data.MatchLibSeason;
import com.yb.ballworld.baselib.api.data.TabTypeIndex;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.statusbar.ColorUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.match.dialog.SeasonSelectDialog;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibDataFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibFootballBestFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibInfoBasketballNewFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibIntegralFragmentNew;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibRankFragment;
import com.yb.ballworld.score.ui.match.score.fragment.MatchLibScheduleFragment;
import com.yb.ballworld.score.ui.match.score.presenter.MatchLibDetailVM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchLibDetailActivity extends BaseRefreshActivity {
    /**
     * Page shown once the pager is built; only the params extra sets it, so launch() always opens
     * page 0.
     */
    private int tabIndex = 0;
    /**
     * Compared against MatchEnum codes; any value other than the football code takes the
     * basketball header texts.
     */
    private int sportType = 0;// 1足球 2篮球

    public ViewPager containerVp;
    private ImageView ivMatch, backIv, iconIv, followIconIv, titleIconIv;
    private SlidingTabLayout tabLayout;
    private LinearLayout followLayout, topRootLl, titleSeasonLl;
    private RelativeLayout detailTitleTv;

    public TextView followTextTv, nameCnTv, nameEnTv, teamNumTv, playerNumTv, worthTv,titleSeasonNameTv,titleLeagueNameTv;

    private MatchLibDetailVM matchLibDetailVM;

    /**
     * May be replaced when the season list arrives (if absent from it) and on every dialog pick,
     * so getSeasonId can return different values over time.
     */
    private String seasonId = "";
    private String leagueId = "";
    /**
     * Refilled on every successful season result; the title-bar picker stays inert while it is
     * empty.
     */
    private List<MatchLibSeason> seasonList = new ArrayList<>();
    private FrameLayout rootFl;
    public FrameLayout frameContainer;
    private PlaceholderView placeholderView;
    /**
     * Null until the detail request succeeds; follow clicks are ignored and retry re-requests the
     * detail while it is null.
     */
    private LeagueInfo leagueInfo;
    /**
     * Season highlighted in the picker; set from the season list result or the dialog.
     */
    private MatchLibSeason selectSeason = null;
    private AppBarLayout appBarLayout;

    /**
     * Puts the ids in separate extras, which getIntentData reads when no "params" Serializable is
     * present.
     */
    public static void launch(Activity activity, String seasonId, String leagueId, int sportType){
        Intent intent = new Intent(activity, MatchLibDetailActivity.class);
        intent.putExtra("MATCH_SEASON_ID", seasonId);
        intent.putExtra("MATCH_LIB_LEAGUE_ID", leagueId);
        intent.putExtra("MATCH_LIB_SPORT_TYPE", sportType);
        activity.startActivity(intent);
    }

    /**
     * Returns the current value, which starts as the intent value and follows later season
     * changes.
     */
    public String getSeasonId() {
        return this.seasonId;
    }
    public String getNameCnTvText() {
        // Returns "" before initView has found the view; afterwards the header text, which is the
        // league's Chinese name once the detail has loaded.
        return null!=this.nameCnTv?this.nameCnTv.getText().toString():"";
    }

    @Override
    protected void getIntentData() {
        // Fields keep their defaults (empty ids, sportType 0, tab 0) when neither the params extra
        // nor the separate extras are present.
        if (null != getIntent()) {
            Serializable serializable = getIntent().getSerializableExtra("params");
            if (null != serializable && serializable instanceof MatchLibDetailParams) {
                MatchLibDetailParams params = (MatchLibDetailParams) serializable;
                this.seasonId = params.getSeasonId();
                this.leagueId = params.getLeagueId();
                this.sportType = params.getSportType();
                this.tabIndex = params.getTabIndex();
            } else {
                String extraSeasonId = getIntent().getStringExtra("MATCH_SEASON_ID");
                String extraLeagueId = getIntent().getStringExtra("MATCH_LIB_LEAGUE_ID");
                if (null != extraSeasonId) this.seasonId = extraSeasonId;
                if (null != extraLeagueId) this.leagueId = extraLeagueId;
                this.sportType = getIntent().getIntExtra("MATCH_LIB_SPORT_TYPE", this.sportType);
            }
        }
    }

    @Override
    public void initVM() {
        matchLibDetailVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_activity_match_lib_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        containerVp = findView(R.id.vp_match_lib_container);
        ivMatch = findView(R.id.iv_match_bg);
        tabLayout = findView(R.id.stl_match_lib_tab_layout);
        backIv = findView(R.id.iv_match_lib_back);

        followLayout = findView(R.id.ll_match_lib_attention);
        followTextTv = findView(R.id.tv_match_lib_attention_text);
        followIconIv = findView(R.id.iv_match_lib_attention_icon);

        iconIv = findView(R.id.iv_match_lib_detail_icon);
        nameCnTv = findView(R.id.tv_match_lib_detail_cn_name);
        nameEnTv = findView(R.id.tv_match_lib_detail_en_name);

        teamNumTv = findView(R.id.tv_match_lib_detail_team_num);
        playerNumTv = findView(R.id.tv_match_lib_detail_player_num);
        worthTv = findView(R.id.tv_match_lib_detail_worth);

        appBarLayout = findView(R.id.app_bar_layout);
        topRootLl = findView(R.id.ll_match_lib_detail_top_root);
        titleSeasonLl = findView(R.id.ll_detail_title_season);
        titleSeasonNameTv = findView(R.id.tv_detail_title_season_name);
        detailTitleTv = findView(R.id.rl_detail_title);
        titleIconIv=findView(R.id.iv_detail_title_icon);
        titleLeagueNameTv=findView(R.id.tv_detail_title_league_name);

        rootFl = findView(R.id.fl_match_lib_detail_root);
        placeholderView = findView(R.id.pv_match_lib_placeholder);

        // Literal 2 picks the red background, any other sportType the purple one;
        // setLeagueInfoView replaces it when the league has a colour.
        ivMatch.setBackgroundColor(Color.parseColor(2 == sportType ? "#c12a40" : "#7b31ca"));
        // Placeholder texts stay in place for any count the league detail leaves empty.
        teamNumTv.setText("球队--");
        playerNumTv.setText("球员--");
        if (sportType == MatchEnum.FOOTBALL.code) {
            worthTv.setText("身价--欧元");
        } else {
            worthTv.setText("外援--人");
        }
    }

    @Override
    protected void bindEvent() {
        backIv.setOnClickListener(view -> finish());
        // Does nothing until a successful season result has filled seasonList.
        titleSeasonLl.setOnClickListener(v -> {
            if (null != seasonList && !seasonList.isEmpty()) {
                showDateSelectDialog(seasonList);
            }
        });

        followLayout.setOnClickListener(v -> {
            if (null == leagueInfo) {
                return;
            }
            // Flag 0 adds and 1 removes; flag 2 (shown as already added and made unclickable) and
            // any other value send no request.
            if (leagueInfo.getFollowFlag() == 0) {
                matchLibDetailVM.addLeagueAttention(leagueId, sportType);
            } else if (leagueInfo.getFollowFlag() == 1) {
                matchLibDetailVM.removeLeagueAttention(leagueId, sportType);
            }
        });

        placeholderView.setPageErrorRetryListener(v -> {
            // Seasons are always re-requested, but the detail only when it never loaded, so a
            // retry after a season failure keeps the shown header.
            showPageLoading();
            if (null == leagueInfo) {
                matchLibDetailVM.getLeagueDetail(leagueId);
            }
            matchLibDetailVM.getSeasonList(leagueId);
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                //滑动距离与总距离比例
                float alphaScale = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                topRootLl.setAlpha(1 - alphaScale);
                // Below full collapse the title bar reaches at most half opacity, then jumps to
                // fully opaque at scale 1 (offset -300 in the example).
                if (alphaScale != 1) {
                    detailTitleTv.setAlpha(alphaScale / 2);
                } else {
                    detailTitleTv.setAlpha(1);
                }
            }
        });

        matchLibDetailVM.seasonListResult.observe(this, new Observer<LiveDataResult<List<MatchLibSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibSeason>> result) {
                // Both loading indicators are hidden whatever the outcome, so either request
                // finishing clears the loading state.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    // Clearing first makes a repeated result replace the list rather than append
                    // to it.
                    seasonList.clear();
                    seasonList.addAll(result.getData());
                    if (seasonList.isEmpty()) {
                        // An empty list ends here, so no pager is built.
                        showPageEmpty("");
                        return;
                    }
                    // Keeps the requested season when it appears in the list; otherwise the first
                    // entry wins, e.g. an empty seasonId from an intent without extras selects
                    // seasonList.get(0).
                    boolean isSeasonIdSame = false;
                    for (MatchLibSeason season : seasonList) {
                        if (null == season) {
                            continue;
                        }
                        if (TextUtils.equals(seasonId, season.getSeasonId())) {
                            isSeasonIdSame = true;
                            // Null entries are skipped above, so only a real match becomes the
                            // selection.
                            selectSeason = season;
                            seasonId = selectSeason.getSeasonId();
                            titleSeasonNameTv.setText(season.getSeasonName());
                            break;
                        }
                    }
                    if (!isSeasonIdSame) {
                        selectSeason = seasonList.get(0);
                        seasonId = selectSeason.getSeasonId();
                        titleSeasonNameTv.setText(selectSeason.getSeasonName());
                    }
                    // Runs on each successful non-empty result, so a retry builds a fresh adapter
                    // with the season chosen here.
                    initViewPager();

                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        matchLibDetailVM.leagueInfoResult.observe(this, new Observer<LiveDataResult<LeagueInfo>>() {
            @Override
            public void onChanged(LiveDataResult<LeagueInfo> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    // Stored even when the data is null; setLeagueInfoView then returns without
                    // touching the views.
                    leagueInfo = result.getData();
                    setLeagueInfoView(leagueInfo);
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        matchLibDetailVM.addLeagueAttentionResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    // With a null bean nothing changes: no flag update, toast or event.
                    AttentionResultBean resultBean = result.getData();
                    if(null != resultBean) {
                        if (null != leagueInfo) {
                            leagueInfo.setFollowFlag(1);
                            setFollowView(leagueInfo.getFollowFlag());
                        }
                        // The toast shows the new count against the maximum, e.g. 3 of 10 as
                        // "(3/10)".
                        ToastUtils.showToast("添加热门成功（" + resultBean.getNum() + "/" + resultBean.getMaxNum() + ")");
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                }else{
                    // On failure only the error is shown; followFlag and the button keep their
                    // state.
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });

        matchLibDetailVM.removeLeagueAttentionResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    AttentionResultBean resultBean = result.getData();
                    if(null != resultBean) {
                        if (null != leagueInfo) {
                            // Mirrors the add observer, resetting the flag to 0 so the button
                            // returns to its add state.
                            leagueInfo.setFollowFlag(0);
                            setFollowView(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.showToast("移出热门成功（" + resultBean.getNum() + "/" + resultBean.getMaxNum() + ")");
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                }else{
                    ToastUtils.showToast(result.getErrorMsg());
                }
            }
        });

        LiveEventBus.get("KEY_ToMatchList_Tab",TabTypeIndex.class).observe(this, new Observer<TabTypeIndex>() {
            @Override
            public void onChanged(TabTypeIndex index) {
                // Sources 1 and 2 switch to page 1, which is the schedule tab in both the football
                // and basketball layouts.
                if(index.originSource==1||index.originSource==2){
                    containerVp.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests are issued together; their observers handle the results independently, in
        // whatever order they come.
        matchLibDetailVM.getLeagueDetail(leagueId);
        matchLibDetailVM.getSeasonList(leagueId);
    }

    /**
     * Football builds six pages and basketball four; any other sportType leaves both lists empty,
     * so an adapter with no pages is set.
     */
    private void initViewPager() {
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        if (sportType == MatchEnum.FOOTBALL.code) {
            titleList.add("概况");
            // Overview pages receive the seasonId current at this moment; later dialog picks reach
            // them only through the season-select bus event, not by rebuilding pages.
            fragmentList.add(MatchLibInfoFootballFragmentNew.newInstance(seasonId));
            titleList.add("赛程");
            fragmentList.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            titleList.add("积分");
            fragmentList.add(MatchLibIntegralFragmentNew.newInstance(sportType));
            titleList.add("数据");
            fragmentList.add(MatchLibDataFragment.newInstance(sportType));
            titleList.add("最佳");
            fragmentList.add(MatchLibFootballBestFragment.newInstance(sportType));
            titleList.add("资料");
            fragmentList.add(MatchLibRankFragment.newInstance(sportType));
        } else if (sportType == MatchEnum.BASKETBALL.code) {
            titleList.add("概况");
            fragmentList.add(MatchLibInfoBasketballNewFragment.newInstance(seasonId));
            titleList.add("赛程");
            fragmentList.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            titleList.add("排名");
            fragmentList.add(MatchLibBasketRankingFragment.newInstance(seasonId));
            titleList.add("最佳");
            fragmentList.add(MatchLibBasketballBestFragment.newInstance(sportType));
        }

        // Guards the tab layout so each title pairs with exactly one page.
        if (titleList.size() == fragmentList.size()) {
            CommonFragmentStateAdapter pageAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList);
            containerVp.setAdapter(pageAdapter);
            // A limit equal to the page count keeps every page created and alive while swiping.
            containerVp.setOffscreenPageLimit(fragmentList.size());
            tabLayout.setViewPager(containerVp, titleList.toArray(new String[0]));
            // ViewPager clamps an out-of-range tabIndex to the nearest valid page.
            containerVp.setCurrentItem(tabIndex);
        }
    }

    private void setLeagueInfoView(LeagueInfo leagueInfo) {
        // The null check lets the detail observer pass a failed or empty payload straight through.
        if (null == leagueInfo) {
            return;
        }
        ImgLoadUtil.loadWrapTeamLogo(this, leagueInfo.getLogoUrl(), iconIv);
        ImgLoadUtil.loadWrapTeamLogo(this, leagueInfo.getLogoUrl(), titleIconIv);
        setFollowView(leagueInfo.getFollowFlag());
        // Stores the Chinese name plus a fixed suffix in shared preferences under this key for
        // other readers.
        SpUtil.put("ZI_LIAO_KU_FOOTBALL_MATCH_NAME",leagueInfo.getCnName()+"规则");
        nameCnTv.setText(leagueInfo.getCnName());
        titleLeagueNameTv.setText(leagueInfo.getCnName());
        nameEnTv.setText(leagueInfo.getEnName());
        // Empty counts keep the placeholder texts set in initView.
        if (!TextUtils.isEmpty(leagueInfo.getTeamNum())) {
            teamNumTv.setText("球队" + leagueInfo.getTeamNum());
        }
        if (!TextUtils.isEmpty(leagueInfo.getPlayerNum())) {
            playerNumTv.setText("球员" + leagueInfo.getPlayerNum());
        }
        // Football shows the player value in euros; every other sport shows the foreign-player
        // count.
        if (sportType == MatchEnum.FOOTBALL.code) {//足球
            if (!TextUtils.isEmpty(leagueInfo.getPlayerValue())) {
                worthTv.setText("身价" + leagueInfo.getPlayerValue() + "欧元");
            }
        } else {//篮球
            if (!TextUtils.isEmpty(leagueInfo.getForeignNum())) {
                worthTv.setText("外援" + leagueInfo.getForeignNum() + "人");
            }
        }
        String color = leagueInfo.getLeagueColor();
        if (!TextUtils.isEmpty(color)) {
            // Accepts colours with or without '#', e.g. "c12a40" becomes "#c12a40".
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            // Color.parseColor throws IllegalArgumentException on text it cannot parse; the catch
            // leaves the earlier backgrounds untouched.
            try {
                rootFl.setBackgroundColor(Color.parseColor(color));
                // The header image gets the league colour blended with the fg_lib resource colour,
                // while the root takes the plain league colour.
                ivMatch.setBackgroundColor(ColorUtil.mixColor(AppUtils.getColor(R.color.fg_lib), Color.parseColor(color)));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps the follow flag to one of three button looks; the button is made visible in every case,
     * and only flag 2 makes it unclickable.
     */
    private void setFollowView(int followFlag) {
        if (followFlag == 1) {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText(" 移除");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.VISIBLE);
            followIconIv.setImageResource(R.drawable.icon_remove);
        } else if (followFlag == 2) {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(false);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_gray));
            followTextTv.setText("已添加");
            followTextTv.setTextColor(Color.parseColor("#80ffffff"));
            followIconIv.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
            followLayout.setClickable(true);
            followLayout.setBackground(getDrawable(R.drawable.corner_stroke_white_4));
            followTextTv.setText("添加");
            followTextTv.setTextColor(Color.parseColor("#ffffff"));
            followIconIv.setVisibility(View.VISIBLE);
            followIconIv.setImageResource(R.drawable.icon_jia);
        }
    }

    private void showDateSelectDialog(List<MatchLibSeason> seasonList) {
        // Repeats the caller's check so the dialog never opens with nothing to choose.
        if (null == seasonList || seasonList.isEmpty()) {
            return;
        }
        SeasonSelectDialog dialog = new SeasonSelectDialog();
        // The dialog preselects the current selectSeason, which may be null before any season
        // result.
        dialog.setSeasonList(seasonList)
                .setSelectSeason(selectSeason)
                .setOnSeasonSelectListener(seasonSelect -> {
                    // A null pick leaves the selection, seasonId and title unchanged.
                    if (null == seasonSelect) {
                        return;
                    }
                    selectSeason = seasonSelect;
                    seasonId = selectSeason.getSeasonId();
                    titleSeasonNameTv.setText(seasonSelect.getSeasonName());
                    //发送赛季切换事件
                    LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(seasonSelect);
                })
                .showDialog(getSupportFragmentManager());
    }

    @Override
    protected void initImmersionBar() {
        // Light status bar icons, content laid out under the system bars, navigation bar hidden.
        ImmersionBar.with(this).statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    @Override
    protected void processClick(View v) {

    }
}
