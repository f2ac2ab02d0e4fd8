/*
 * Lists football matches for one chosen day, as upcoming matches when the list type is 2 and
 * finished matches when it is 3, under a FilterHeaderView date strip. Picking a day, from the
 * strip or from the date dialog, deletes the saved filter config and resets the filter icon before
 * the new day is stored. A strip tap also records the day in MatchHomeDataManager, clears the list
 * and reloads from the network. Responses become rows through ScoreDataManager on a single worker
 * thread, are sorted by league and are shown on the main thread.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListUtil;
import com.yb.ballworld.utils.ClickQuitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OtherFootballFragment extends BaseFootballFragment {

    /**
     * Index of the selected strip slot. initView sets it from the list type, and a strip tap
     * overwrites it with the tapped position.
     */
    private int currentDatePosition = 0;

    /**
     * 创建实例
     */
    public static OtherFootballFragment newInstance(int index) {
        OtherFootballFragment newFragment = new OtherFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public static OtherFootballFragment newInstance(int index, int leagueId) {
        OtherFootballFragment newFragment = new OtherFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        newFragment.setArguments(bundle);
        newFragment.index = index;
        newFragment.leagueId = leagueId;
        return newFragment;
    }

    @Override
    public int getStatus() {
        // Status 1 is the default and the value for type 2, and type 3 gives status 3. Together
        // with the sport type, it keys the saved filter config that
        // MatchFilterConstants.deleteConfig removes.
        int status = 1;
        if (getMatchListType() == 2) {
            status = 1;
        } else if (getMatchListType() == 3) {
            status = 3;
        }
        return status;
    }

    /**
     * Holds a TimeUtils-formatted day string. It stays null until initView sets it to today.
     */
    private String currentDate;

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        // The saved filter config for this sport and status is deleted and the filter icon reset
        // before the new date is stored. Unlike the strip tap, this neither nulls
        // matchFilterConfig nor updates MatchHomeDataManager.
        MatchFilterConstants.deleteConfig(getSportType(), getStatus());
        setFilterIconState(1);
        this.currentDate = currentDate;
    }

    private FilterHeaderView filterHeaderView;

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created lazily once and then reused. showDateListView is applied only on that first
        // creation.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateListView();
        }
        return filterHeaderView;
    }

    @Override
    protected void initView() {
        super.initView();
        currentDate = TimeUtils.getToday();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            // Type 2 selects the first strip slot and type 3 the last. For example, with a
            // dateCount of 7, type 3 gives position 6.
            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                currentDatePosition = dateCount - 1;
            }
            // The strip is built by ScoreListUtil for this list type and dateCount, with today's
            // date passed in as the selected day.
            getFilterHeaderView().showDateList(ScoreListUtil.buildDateList(getMatchListType(), dateCount), getCurrentDate());
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // On a skin change the header is repainted. The field is read directly, so no header is
        // created just to repaint it.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this,
                quoteCode -> {
                    if (filterHeaderView != null) {
                        filterHeaderView.notifyView();
                    }
                });
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null) {
                // Top padding is zeroed whenever the header view exists.
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);
            }
            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
                @Override
                public void onItemClick(FilterHeaderView.MatchDateBean bean, int position) {
                    currentDatePosition = position;
                    String date = TimeUtils.getDate(bean.getDate());
                    // matchFilterConfig is dropped only when the tapped day differs from the
                    // current one. The saved config in MatchFilterConstants is deleted either way.
                    if (!currentDate.equals(date)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = null;
                        }
                    }
                    currentDate = date;
                    MatchFilterConstants.deleteConfig(getSportType(), getStatus());
                    setFilterIconState(1);
                    MatchHomeDataManager.getInstance().setMatchDate(currentDate);
                    int matchListType = getMatchListType();
                    if (matchListType == 2) {
                    } else if (matchListType == 3) {
                    }
                    // The old day's rows are cleared before the loading page shows, so they do not
                    // stay visible while the new day's request runs.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });
            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored, so only one date dialog opens.
                    if (ClickQuitUtil.isFastClick()) {
                        return;
                    }
                    // Type 2 lets the dialog pick dates before today, and type 3 does not. Any
                    // other type keeps false.
                    boolean canEarlierThanToday = false;
                    int matchListType = getMatchListType();
                    if (matchListType == 2) {
                        canEarlierThanToday = true;
                    } else if (matchListType == 3) {
                        canEarlierThanToday = false;
                    }
                    ScoreListUtil.showDateSet(getActivity(), canEarlierThanToday, new Utils.Callback<String>() {
                        @Override
                        public void onCall(String result) {
                            // The old date is captured before setCurrentDate replaces it, so
                            // postSelectedDateData receives both. Picking the same day skips the
                            // reset but still posts.
                            String originDate = getCurrentDate();
                            if (!getCurrentDate().equals(result)) {
                                setCurrentDate(result);
                            }
                            ScoreListUtil.postSelectedDateData(getMatchListType(), OtherFootballFragment.this, result, originDate);
                        }
                    });
                }
            });
        }

    }

    @Override
    protected boolean useCache() {
        // The cache may be used only when the home manager's footall filter config compares equal
        // to this fragment's config, according to ScoreListUtil.compareMatchFilterConfig.
        return ScoreListUtil.compareMatchFilterConfig(MatchHomeDataManager.getInstance().getFootAllFilterConfig(), getFilterConfig());
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(OtherFootballFragment.this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> result) {
                // Unlike the in-progress list, this path neither marks init finished nor shows an
                // empty view. An empty cache falls through to a network load in
                // handlerCacheResult.
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(result);
            }
        });
    }

    @Override
    protected void handlerNetResult(final MatchScheduleTodayResponse result, RefreshType refreshType) {
        // The map step runs on Schedulers.single and the subscriber on the main thread, so
        // building and sorting rows stays off the UI thread.
        Observable.just(result).map(data -> {
            List<MultiItemEntity> scoreList = null;
            // Type 2 joins upcoming rows and unknown-state rows into one list, and type 3 uses
            // finished rows. Any other type leaves the list null, which is then replaced by an
            // empty list.
            if (getMatchListType() == 2) {
                scoreList = ScoreDataManager.buildUncomingDataList(data.uncoming);
                scoreList.addAll(ScoreDataManager.buildUnknownDataList(data.unknown));
            } else if (getMatchListType() == 3) {
                scoreList = ScoreDataManager.buildFinishedDataList(data.finished);
            }
            if (scoreList == null) {
                scoreList = new ArrayList<>();
            }
            return sortByLeague(scoreList);
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hidePageLoading();
                    showDataList(list, refreshType);
                });
    }

    @Override
    protected void showDataList(List<MultiItemEntity> data, RefreshType refreshType) {
        super.showDataList(data, refreshType);
    }

    @Override
    public void showFilterHeader(boolean isViewPagerChange) {
        // This fragment and its current matchFilterConfig are bound to filterHandlerHelper before
        // the helper is asked to show the header for this list.
        filterHeaderView.setVisibility(View.VISIBLE);
        filterHandlerHelper.bindData(OtherFootballFragment.this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterHeader4Other(isViewPagerChange);
    }

    protected void handlerCacheResult(List<MultiItemEntity> result) {
        // An empty or null result shows the loading page and starts a network load instead.
        if (result == null || result.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        // The sorted cache rows are appended to whatever the adapter already holds, without
        // clearing it first.
        getAdapter().getData().addAll(sortByLeague(result));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume is true only between onResume and onPause.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

}
