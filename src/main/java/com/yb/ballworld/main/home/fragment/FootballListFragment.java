/*
 * Shows a two-column grid of room matches loaded by LiveHttpApi.getRoomMatchList for the type from
 * getMatchType, with pull-to-refresh and no load-more. initView builds the views and the adapter
 * over the datas list. bindEvent wires the refresh gesture, and initData starts the first request;
 * every load goes through loadData. Two flags shared by these paths gate the work: isLoadFlag
 * blocks a second request while one is in flight, and initFlag records that a first response,
 * success or failure, has arrived. Clicking a match opens it through startHotMatchActivity.
 */
package com.yb.ballworld.main.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.RoomMatchItem;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.ui.adapter.MatchItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FootballListFragment  extends BaseLiveFragment {
    private RecyclerView recyclerView;
    private MatchItemQuickAdapter matchItemQuickAdapter;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Backing list for the adapter; each entry also supplies its own grid span size through the
     * span lookup set in initView.
     */
    private List<RoomMatchItem> datas = new ArrayList<>();
    /**
     * Stays false until the first response arrives. initData uses it to show the full-page loader
     * only before that, and refreshData ignores calls until it turns true.
     */
    private boolean initFlag = false;
    /**
     * True while a request is in flight; both callbacks reset it, so a failed load does not block
     * later ones.
     */
    private boolean isLoadFlag = false;

    public static FootballListFragment newInstance(){
        return new FootballListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_hot_match;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so a newly created fragment shows the page loader again on its first load.
        initFlag = false;
    }

    @Override
    protected void initView() {
        super.initView();

        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        placeholder = findView(R.id.placeholder);

        matchItemQuickAdapter = new MatchItemQuickAdapter(getContext(),datas);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        matchItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The grid has two columns, so a span size of 2 makes an item fill the whole row
                // and 1 gives it half.
                return datas.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(matchItemQuickAdapter);
        matchItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomMatchItem hotMatchDataItem = (RoomMatchItem) adapter.getItem(position);
                // Items without data are ignored; getSportId must hold a decimal integer string,
                // otherwise Integer.parseInt throws.
                if (hotMatchDataItem != null && hotMatchDataItem.getData() != null){
                    HotMatchEntity matchLiveEntity = (HotMatchEntity) hotMatchDataItem.getData();
                    startHotMatchActivity(matchLiveEntity.getMatchId(), Integer.parseInt(matchLiveEntity.getSportId()));
                }
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the error page reruns initData, which shows the loader only if no
                // response has arrived yet.
                initData();
            }
        });

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initData() {
        super.initData();

        if (!initFlag){
            showPageLoading();
        }
        loadData();
    }

    @Override
    public void retryLoad() {
        showPageLoading();
        loadData();
    }

    /**
     * Before the first response this does nothing, leaving the pending initial load to finish on
     * its own.
     */
    public void refreshData(){
        if (!initFlag){
            return;
        }
        loadData();
    }

    public void loadData() {
        // A call made while a load is running is dropped, not queued; the running request's result
        // is what gets shown.
        if (isLoadFlag){
            return;
        }
        isLoadFlag = true;
        add(liveHttpApi.getRoomMatchList(getMatchType(),new LifecycleCallback<List<HotMatchEntity>>(getActivity()) {
            @Override
            public void onSuccess(List<HotMatchEntity> data) {
                initFlag = true;
                isLoadFlag = false;
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // The list is cleared before refilling, so a null or empty response leaves the
                // grid empty and shows the empty page.
                datas.clear();
                if (data != null && data.size()>0) {
                    for (HotMatchEntity entity : data) {
                        datas.add(new RoomMatchItem(0,1,entity));
                    }
                    placeholder.hideLoading();
                }else {
                    showPageEmpty("");
                }
                matchItemQuickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                initFlag = true;
                isLoadFlag = false;
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                matchItemQuickAdapter.getData().clear();
                matchItemQuickAdapter.notifyDataSetChanged();
                // An error code of 200 is treated as no data and shows the empty page instead of
                // the error page with errorMsg.
                if (errorCode == 200){
                    showPageEmpty("");
                }else {
                    showPageError(errorMsg);
                }
            }
        }));
    }

    /**
     * The value returned here is passed straight to getRoomMatchList on every load.
     */
    public int getMatchType() {
        return 1;
    }

}
