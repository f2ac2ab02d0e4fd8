/*
 * Shows one team's coach and lineup list for a match. It can switch between players of this match
 * and players of the whole season. initData reads the team and match ids from the arguments and
 * asks FootballLineupTableVM to load both data sets. When playerListLiveData succeeds, updateData
 * shows the coach and then picks a list based on the SwitchView state. Pull-to-refresh, the error
 * retry button and the 60-second refresh event all call reload on the view model, and bindEvent
 * re-reads the view model lists each time the switch is tapped.
 */
package com.yb.ballworld.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.api.data.FootballLineupThisMatchData;
import com.yb.ballworld.baselib.api.data.FootballPlayerListBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.SwitchView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.ui.detail.adapter.FootballLineUpThisAdapter;
import com.yb.ballworld.score.ui.detail.vm.FootballLineupTableVM;

import java.util.List;

// 阵容
public class FootballLineUpTableFragment extends BaseRefreshFragment {
    private FootballLineupTableVM footballLineupTableVM;

    private NestedScrollView scrollView;
    private SmartRefreshLayout mRefreshLayout;
    private PlaceholderView placeholderView;
    private ImageView mLogo;
    private TextView mName;
    private SwitchView mSwitchView;
    private RecyclerView mRecyclerList;
    private FootballLineUpThisAdapter mAdapter;

    /**
     * Stores the arguments that initData reads; isHost tells the view model which side's lineup to
     * use.
     */
    public static FootballLineUpTableFragment newInstance(boolean isHost, int matchId, String teamId, int seasonId) {
        FootballLineUpTableFragment footballLineUpTableFragment = new FootballLineUpTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", isHost);
        bundle.putInt("matchId", matchId);
        bundle.putString("teamId", teamId);
        bundle.putInt("seasonId", seasonId);
        footballLineUpTableFragment.setArguments(bundle);
        return footballLineUpTableFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_line_up_table;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected void initVM() {
        super.initVM();
        footballLineupTableVM = getViewModel(FootballLineupTableVM.class);
    }

    @Override
    protected void onRefreshData() {
        footballLineupTableVM.reload();
    }

    @Override
    protected void initView() {
        scrollView = findView(R.id.scroll_line_up);
        mRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        mLogo = findView(R.id.iv_line_up_logo);
        mName = findView(R.id.tv_line_up_name);
        mSwitchView = findView(R.id.switch_line_up);
        mRecyclerList = findView(R.id.recycler_football_lineup_this);
        // The lambda runs only on a tap, by which time initVM has already set
        // footballLineupTableVM.
        placeholderView.setPageErrorRetryListener(v -> footballLineupTableVM.reload());
        initRefreshView();
        enableLoadMore(false);
    }

    @Override
    protected void bindEvent() {

        // The checked state shows the season list and unchecked shows this match. This only
        // re-reads data the view model already holds and does not start a load.
        mSwitchView.setOnClickCheckedListener(() -> {
            List<FootballLineupThisMatchData> newDatas;
            if (mSwitchView.isChecked()) {
                newDatas = footballLineupTableVM.getSeasonsMatchData();
            } else {
                newDatas = footballLineupTableVM.getThisMatchData();
            }

            if (newDatas == null || newDatas.isEmpty()) {
                showPageEmpty(AppUtils.getString(R.string.no_data));
            } else {
                hidePageLoading();
                mRecyclerList.setVisibility(View.VISIBLE);
                // Turning off fillViewport undoes showPageEmpty, so the list scrolls at its own
                // height again.
                scrollView.setFillViewport(false);
                mAdapter.setNewData(newDatas);
            }
        });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        footballLineupTableVM.playerListLiveData.observe(this, new LiveDataObserver<FootballPlayerListBean>() {
            @Override
            public void onSuccess(FootballPlayerListBean footballPlayerListBean) {
                updateData(footballPlayerListBean, true);
            }

            @Override
            public void onFailed(int errorNo, String message) {
                super.onFailed(errorNo, message);
                setError(errorNo, message);
            }
        });
    }

    @Override
    public void showPageEmpty(String msg) {
        super.showPageEmpty(msg);
        mRecyclerList.setVisibility(View.GONE);
        // With fillViewport on, the placeholder fills the scroll area while the list is hidden.
        scrollView.setFillViewport(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The switch starts unchecked, so the first data shown is this match's list.
        mSwitchView.setChecked(false);
        mRecyclerList.setVisibility(View.VISIBLE);
        mAdapter = new FootballLineUpThisAdapter();
        mRecyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerList.setAdapter(mAdapter);
        mRecyclerList.setNestedScrollingEnabled(true);

        // Without arguments, nothing is loaded and the periodic refresh is never registered.
        // Missing keys give false, 0 or null from the Bundle getters.
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean isHost = bundle.getBoolean("isHost");
            int matchId = bundle.getInt("matchId");
            String teamId = bundle.getString("teamId");
            int seasonId = bundle.getInt("seasonId");
            showPageLoading();
            footballLineupTableVM.setHost(isHost);
            footballLineupTableVM.loadMatchLineup(matchId);
            footballLineupTableVM.loadThisSeasonData(teamId, seasonId);
            // The observer is tied to this fragment's lifecycle, so every "KEY_REFRESH_RATE_60S"
            // event reloads the data while the fragment is active.
            intervalLoad();
        }
    }

    private void intervalLoad() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class)
                .observe(this, timeToRefreshScoreDataEvent -> footballLineupTableVM.reload());
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * The observer always passes true, so the coach logo and name are updated on each success. The
     * list shown follows the switch: unchecked shows this match and checked shows the season.
     */
    public void updateData(FootballPlayerListBean footballPlayerListBean, boolean success) {


        if (success) {
            hidePageLoading();
            ImgLoadUtil.loadWrapTeamLogo(mContext, footballPlayerListBean.coachPic, mLogo);
            mName.setText(footballPlayerListBean.coachName);
        }

        // The refresh indicator stops whichever list ends up shown, including an empty one.
        stopRefresh();
        List<FootballLineupThisMatchData> matchList;
        if (mSwitchView.isChecked()) {
            matchList = footballLineupTableVM.getSeasonsMatchData();
        } else {
            matchList = footballLineupTableVM.getThisMatchData();
        }

        if (matchList == null || matchList.isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
            mRecyclerList.setVisibility(View.VISIBLE);
            mAdapter.setNewData(matchList);
        }
    }

    /**
     * Clears both the loading and refresh indicators before showing the error page with the server
     * message.
     */
    public void setError(int errorNo, String message) {
        hidePageLoading();
        stopRefresh();
        showPageError(message);
    }

}
