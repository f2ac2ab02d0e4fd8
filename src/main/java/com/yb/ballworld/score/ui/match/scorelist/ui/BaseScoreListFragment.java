/*
 * Base for a list of one sport's matches. initData shows loading and asks ScoreListVM for matches.
 * The answer arrives on matchListResult, where handlerNetResult picks the sections for this list
 * type, keeps only followed matches for type 4 and orders rows within headers. showDataList then
 * either replaces the adapter data or, for a timer refresh of a filled list, patches it in place
 * through applyChanges. loadingType links each request to how its answer is applied. Timer events
 * count only while the fragment is resumed and after its first data arrived.
 */
package com.yb.ballworld.score.ui.match.scorelist.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.repository.FollowedRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.FilterHeaderView;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.score.ui.match.scorelist.vm.RefreshType;
import com.yb.ballworld.score.ui.match.scorelist.vm.ScoreListVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One list of a sport's matches. List type ("index"): 0 full (live, then upcoming today), 1 live,
 * 2 schedule, 3 results, 4 followed, 5 hot leagues. The refresh timer reloads it and moves rows whose
 * state changed through MatchStateUpdateHelper.
 */
public abstract class BaseScoreListFragment extends BaseRefreshFragment {
    public static final int DATE_COUNT = 7;
    /**
     * Default 0, the full list; this is also what getMatchListType and getStatus read.
     */
    protected int index;
    /**
     * -1 unless league_id is in the arguments; passed as is to the match request.
     */
    protected int leagueId = -1;
    /**
     * Set in onResume and cleared in onPause; it keeps timer refreshes from reloading a list that
     * is not in front.
     */
    protected boolean isResume;
    protected final int dateCount = DATE_COUNT;
    protected ScoreListVM scoreListVM;
    protected MatchFilterConfig matchFilterConfig;
    protected final FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();
    private ScoreListAdapter adapter;
    private MatchStateUpdateHelper stateUpdateHelper;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private ImageView ivFilter;
    /**
     * Turns true on the first data shown, from the network or the cache, and never turns back;
     * before that, timer events are ignored.
     */
    private boolean initFinished;
    /**
     * The refresh type of the most recent loadNetData call; the answer observer reads it when data
     * arrives to choose between replacing and patching.
     */
    private RefreshType loadingType = RefreshType.LOADING;

    protected abstract int getSportType();

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_list;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            index = getArguments().getInt("index", index);
            leagueId = getArguments().getInt("league_id", leagueId);
        }
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.score_list_refresh);
        placeholderView = findView(R.id.score_list_placeholder);
        ivFilter = findView(R.id.score_list_filter);
        RecyclerView rv = findView(R.id.score_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScoreListAdapter();
        rv.setAdapter(adapter);
        // The state helper works on this same adapter, so the positions it changes are the ones
        // positionOf searches.
        stateUpdateHelper = new MatchStateUpdateHelper(adapter);
        // Base returns null, so a header is added only when a subclass supplies one.
        if (getFilterHeaderView() != null) {
            ((FrameLayout) findView(R.id.score_list_header)).addView(getFilterHeaderView());
        }
        scoreListVM = getViewModel(ScoreListVM.class);
        initRefreshView();
        // Each request returns the whole list, so load-more stays off.
        enableLoadMore(false);
    }

    @Override
    protected void bindEvent() {
        scoreListVM.matchListResult.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            @Override
            public void onSuccess(MatchScheduleTodayResponse data) {
                handlerNetResult(data, loadingType);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failed request ends pull-to-refresh and replaces the list with the error page,
                // whatever loadingType was.
                stopRefresh();
                showPageError(errorMessage);
            }
        });
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, e -> {
            // Both guards must hold: a paused list or one still waiting for its first data skips
            // the tick.
            if (isResume && initFinished) {
                refreshData(RefreshType.TIMER_LOADING);
            }
        });
        adapter.setOnItemClickListener((a, v, position) -> {
            // Header rows are skipped; only match rows open the match detail, with this list's
            // sport.
            if (adapter.getItem(position) instanceof MatchScheduleScoreBean) {
                RouterIntent.startMatchDetailActivity(getContext(), ((MatchScheduleScoreBean) adapter.getItem(position)).getMatch().matchId, getSportType());
            }
        });
        placeholderView.setPageErrorRetryListener(v -> {
            // Retry starts over as a full LOADING request, so the answer replaces the adapter
            // data.
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        showPageLoading();
        refreshData(RefreshType.LOADING);
    }

    @Override
    protected void onRefreshData() {
        refreshData(RefreshType.REFRESH);
    }

    public void refreshData(RefreshType refreshType) {
        loadNetData(refreshType);
    }

    protected void loadNetData(RefreshType refreshType) {
        loadingType = refreshType;
        // List type 5 marks the hot-leagues request; the filter is matchFilterConfig or else the
        // sport's saved one.
        scoreListVM.loadMatchList(getSportType(), getStatus(), getCurrentDate(), getLeagueId(), getMatchListType() == 5, getFilterConfig());
    }

    protected boolean useCache() {
        return false;
    }

    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> data) {
                // Cache rows are applied as a LOADING answer, so they replace the adapter data and
                // set initFinished.
                showDataList(data, RefreshType.LOADING);
            }
        });
    }

    /** The server's sections as rows of this list type (headers: type 0 rows). */
    protected void handlerNetResult(MatchScheduleTodayResponse result, RefreshType refreshType) {
        // Sections by type: full (0), hot (5) and followed (4) take live then upcoming; live (1)
        // only live; schedule (2) upcoming then unknown; results (3) finished. E.g. type 0 with 3
        // live and 4 upcoming gives 3 rows, a count header showing 4, then 4 rows.
        List<MultiItemEntity> rows = new ArrayList<>();
        int type = getMatchListType();
        if (type != 2 && type != 3) {
            rows.addAll(ScoreDataManager.buildGoingDataList(result.going));
        }
        if (type == 0 || type == 5 || type == 4) {
            List<MultiItemEntity> upcoming = ScoreDataManager.buildUncomingDataList(result.uncoming);
            // The followed list gets no count header, so followed() below only ever meets match
            // rows and its cast holds.
            if (!upcoming.isEmpty() && type != 4) {
                rows.add(new MatchScoreRootBean(String.format(AppUtils.getString(R.string.score_uncoming_count), upcoming.size())));
            }
            rows.addAll(upcoming);
        } else if (type == 2) {
            rows.addAll(ScoreDataManager.buildUncomingDataList(result.uncoming));
            rows.addAll(ScoreDataManager.buildUnknownDataList(result.unknown));
        } else if (type == 3) {
            rows.addAll(ScoreDataManager.buildFinishedDataList(result.finished));
        }
        if (type == 4) {
            rows = followed(rows);
        }
        // Loading is hidden before the rows are shown; showDataList then chooses between the empty
        // page and the list.
        hidePageLoading();
        showDataList(sortByLeague(rows), refreshType);
    }

    private List<MultiItemEntity> followed(List<MultiItemEntity> rows) {
        List<MultiItemEntity> out = new ArrayList<>();
        for (MultiItemEntity row : rows) {
            MatchScheduleListItemBean m = ((MatchScheduleScoreBean) row).getMatch();
            // A match stays only when the repository finds it followed for this sport under both
            // the user id and the device id.
            if (FollowedRepository.findFollowed(m.matchId, getSportType(), BaseHttpApi.loadUserId(), BaseHttpApi.getDeviceId())) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Orders the match rows between headers: by kick-off time when the sport's "sort by time"
     * setting is on, else grouped by league (in order of first kick-off), by time inside a league.
     */
    protected List<MultiItemEntity> sortByLeague(List<MultiItemEntity> rows) {
        // Null becomes an empty list, so showDataList never receives null from here.
        if (rows == null) {
            return new ArrayList<>();
        }
        // Sport 1 reads the football setting; every other sport reads the basketball one.
        boolean byTime = getSportType() == 1 ? Constants.ScoreSetConstant.Companion.getMatch_sort()
                : Constants.ScoreBasketballSet.Companion.getMatch_sort();
        List<MultiItemEntity> out = new ArrayList<>();
        List<MatchScheduleScoreBean> section = new ArrayList<>();
        // Each non-match row closes the section before it; e.g. [a, b, header, c] sorts a and b,
        // emits the header, then sorts c alone.
        for (MultiItemEntity row : rows) {
            if (row instanceof MatchScheduleScoreBean) {
                section.add((MatchScheduleScoreBean) row);
            } else {
                out.addAll(sortSection(section, byTime));
                section.clear();
                out.add(row);
            }
        }
        // The rows after the last header form the final section and are flushed here.
        out.addAll(sortSection(section, byTime));
        return out;
    }

    private static List<MatchScheduleScoreBean> sortSection(List<MatchScheduleScoreBean> section, boolean byTime) {
        List<MatchScheduleScoreBean> sorted = new ArrayList<>(section);
        // Collections.sort is stable, so matches with the same kick-off keep their input order.
        Comparator<MatchScheduleScoreBean> time = Comparator.comparingLong(r -> r.getMatch().getMatchTime());
        Collections.sort(sorted, time);
        if (byTime) {
            return sorted;
        }
        // Rows are already time-sorted, so the LinkedHashMap orders leagues by their earliest
        // match; e.g. L1 10:00, L2 11:00, L1 12:00 becomes L1 10:00, L1 12:00, L2 11:00.
        Map<Integer, List<MatchScheduleScoreBean>> leagues = new LinkedHashMap<>();
        for (MatchScheduleScoreBean r : sorted) {
            leagues.computeIfAbsent(r.getMatch().getLeagueId(), k -> new ArrayList<>()).add(r);
        }
        List<MatchScheduleScoreBean> out = new ArrayList<>();
        for (List<MatchScheduleScoreBean> l : leagues.values()) {
            out.addAll(l);
        }
        return out;
    }

    protected void showDataList(List<MultiItemEntity> data, RefreshType refreshType) {
        stopRefresh();
        setInitFinished();
        // Only a timer refresh of a non-empty list patches in place; first loads, pull-to-refresh,
        // retries and empty lists replace everything.
        if (refreshType == RefreshType.TIMER_LOADING && !adapter.getData().isEmpty()) {
            applyChanges(data);
        } else {
            adapter.replaceData(data);
        }
        // Saved after applying, so the stored rows match what the adapter now shows.
        MatchHomeDataManager.getInstance().saveRows(getSportType(), getMatchListType(), adapter.getData());
        if (adapter.getData().isEmpty()) {
            showDataEmpty();
        } else {
            hidePageLoading();
        }
    }

    /**
     * A timer refresh: scores change in place, a row whose state moved goes through the state
     * helper (a live row that left the live section has finished), new rows are added.
     */
    private void applyChanges(List<MultiItemEntity> data) {
        // New rows are indexed by matchId and removed as old rows match them, so only new matches
        // are left afterwards; with duplicate ids, the last row wins.
        Map<Integer, MatchScheduleScoreBean> fresh = new LinkedHashMap<>();
        for (MultiItemEntity row : data) {
            if (row instanceof MatchScheduleScoreBean) {
                fresh.put(((MatchScheduleScoreBean) row).getMatch().matchId, (MatchScheduleScoreBean) row);
            }
        }
        Map<Integer, Integer> moved = new LinkedHashMap<>();
        List<MultiItemEntity> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (!(rows.get(i) instanceof MatchScheduleScoreBean)) {
                continue;
            }
            MatchScheduleListItemBean old = ((MatchScheduleScoreBean) rows.get(i)).getMatch();
            MatchScheduleScoreBean now = fresh.remove(old.matchId);
            // A match missing from the new answer that was live (status 2) is taken as finished
            // (3); any other missing match keeps its status. E.g. live and absent gives 3, so the
            // row is moved.
            int status = now != null ? now.getMatch().getStatus() : old.getStatus() == 2 ? 3 : old.getStatus();
            // Only the two scores are copied onto the existing bean, which keeps the row object
            // and its position.
            if (now != null && (now.getMatch().hostTeamScore != old.hostTeamScore || now.getMatch().guestTeamScore != old.guestTeamScore)) {
                old.hostTeamScore = now.getMatch().hostTeamScore;
                old.guestTeamScore = now.getMatch().guestTeamScore;
                adapter.notifyItemChanged(i);
            }
            if (status != old.getStatus()) {
                moved.put(old.matchId, status);
            }
        }
        // Moves run after the scan, and each position is looked up again, because a move made by
        // the helper can shift the rows after it.
        for (Map.Entry<Integer, Integer> e : moved.entrySet()) {
            stateUpdateHelper.updateItem(positionOf(e.getKey()), e.getValue());
        }
        for (MatchScheduleScoreBean row : fresh.values()) {
            // New live rows (data type 1) go to the top and all others to the end; neither is
            // sorted into its section.
            if (row.getDataType() == 1) {
                adapter.addData(0, row);
            } else {
                adapter.addData(row);
            }
        }
    }

    /**
     * Linear search over the current adapter rows, skipping headers; -1 when no row has that id.
     */
    private int positionOf(int matchId) {
        List<MultiItemEntity> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof MatchScheduleScoreBean && ((MatchScheduleScoreBean) rows.get(i)).getMatch().matchId == matchId) {
                return i;
            }
        }
        return -1;
    }

    protected void showDataEmpty() {
        stopRefresh();
        showPageEmpty(getString(R.string.score_list_empty));
    }

    protected boolean isInitFinished() {
        return initFinished;
    }

    protected void setInitFinished() {
        initFinished = true;
    }

    public ScoreListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public int getMatchListType() {
        return index;
    }

    public int getLeagueId() {
        return leagueId;
    }

    /** The server's state for this list: 2 live, 1 upcoming, 3 finished, 0 live and upcoming. */
    public int getStatus() {
        // Types 0, 4 and 5 all map to 0; e.g. the followed list requests live and upcoming, then
        // filters them.
        return index == 1 ? 2 : index == 2 ? 1 : index == 3 ? 3 : 0;
    }

    public String getCurrentDate() {
        return TimeUtils.getToday();
    }

    public MatchFilterConfig getFilterConfig() {
        // Without a set config, the sport's saved config is fetched with the argument 1 on every
        // request.
        return matchFilterConfig != null ? matchFilterConfig : MatchFilterConstants.getConfig(getSportType(), 1);
    }

    public FilterHeaderView getFilterHeaderView() {
        return null;
    }

    public void showFilterHeader(boolean isViewPagerChange) {
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
        }
    }

    /** The filter button: state 1 shows all leagues, any other a filter in use. */
    protected void setFilterIconState(int state) {
        if (ivFilter != null) {
            // Selected, the look for a filter in use, for every state except 1.
            ivFilter.setSelected(state != 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after super.onPause, so timer events arriving while paused are ignored.
        isResume = false;
    }
}
