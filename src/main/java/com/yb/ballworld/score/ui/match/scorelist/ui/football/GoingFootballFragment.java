/*
 * Lists football matches in progress (status 2), optionally narrowed to a single league. Network
 * responses are merged into FootballDataManager's going list on a worker thread, filtered by
 * league id, sorted by league and then shown on the UI thread. Timer refreshes can reuse the view
 * model's cached list instead, when MatchHomeDataManager has updated more recently than
 * FootballDataManager last loaded. isResume follows the resume and pause callbacks.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.match.manager.FootballDataManager;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;

public class GoingFootballFragment extends BaseFootballFragment {

    /**
     * 创建实例
     */
    public static GoingFootballFragment newInstance(int index) {
        GoingFootballFragment newFragment = new GoingFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    /**
     * Besides putting index and league_id into the arguments bundle, this factory also writes them
     * straight into the index and leagueId fields.
     */
    public static GoingFootballFragment newInstance(int index, int leagueId) {
        GoingFootballFragment newFragment = new GoingFootballFragment();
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
        return 2;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        super.loadNetData(refreshType);
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        return MatchHomeDataManager.getInstance().getFootAllFilterConfig();
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // Only a timer tick, with cache use allowed and the first load finished, may take the
        // cache path. A first load, a manual refresh or a disabled cache goes straight to the base
        // refresh.
        if (!(useCache() && isInitFinished() && RefreshType.TIMER_LOADING == refreshType)) {
            super.refreshData(refreshType);
            return;
        }
        // The cache wins only when the home manager's footall update time is strictly newer than
        // FootballDataManager's last load time. An equal or older time falls back to a normal
        // refresh.
        if (MatchHomeDataManager.getInstance().getFootAllLastUpdateTime() > FootballDataManager.getInstance().getLoadLastTime()) {
            loadCacheData();
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(final List<MultiItemEntity> result) {
                // Marking init finished here is what lets later timer ticks pass the
                // isInitFinished check in refreshData and use the cache.
                setInitFinished();
                getSmartRefreshLayout().finishRefresh();
                // A null or empty cache shows the empty view in this path rather than starting a
                // network load.
                if (result == null || result.size() <= 0) {
                    showDataEmpty();
                } else {
                    handlerCacheResult(result);
                }
            }
        });
    }

    @Override
    protected void handlerNetResult(final MatchScheduleTodayResponse result, final RefreshType refreshType) {
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<MatchScheduleTodayResponse, List<MultiItemEntity>>(result) {

            @Override
            public List<MultiItemEntity> doInThread(MatchScheduleTodayResponse param) {
                // The merge into the shared going list happens inside doInThread, off the UI
                // thread. The full merged list is then read back from the manager.
                FootballDataManager.getInstance().updateGoingData(param, refreshType);
                List<MultiItemEntity> goingDataList = FootballDataManager.getInstance().getGoingDataList();
                List<MultiItemEntity> dataList = new ArrayList<>();
                // A leagueId of -1 means no league filter, so the whole going list goes to
                // sortByLeague unchanged. A null list is also passed straight through.
                if (goingDataList == null || getLeagueId() == -1) {
                    return sortByLeague(goingDataList);
                }
                // Only MatchScheduleScoreBean items with a non-null match whose league id equals
                // getLeagueId() are kept. Every other item type, and every bean without a match,
                // is dropped.
                for (MultiItemEntity item : goingDataList) {
                    if (item instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean data = (MatchScheduleScoreBean) item;
                        if (data == null || data.match == null) {
                            continue;
                        }
                        if (getLeagueId() == data.match.getLeagueId()) {
                            dataList.add(item);
                        }
                    }

                }
                return sortByLeague(dataList);
            }

            @Override
            public void doInUIThread(List<MultiItemEntity> result) {
                // This runs on the UI thread, so the loading page is hidden and the rows are shown
                // together.
                hidePageLoading();
                showDataList(result, refreshType);
            }
        });
    }

    @Override
    protected void showDataList(List<MultiItemEntity> data, RefreshType refreshType) {
        super.showDataList(data, refreshType);
    }

    /**
     * An empty or null result shows the loading page and falls back to a network load. Otherwise
     * the adapter's data is replaced outright (cleared, then filled) and fully redrawn.
     */
    protected void handlerCacheResult(List<MultiItemEntity> result) {
        if (result == null || result.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        getAdapter().getData().clear();
        getAdapter().getData().addAll(result);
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
