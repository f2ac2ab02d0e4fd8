/*
 * Shows a paged list of MatchScheduleListItemBean from MineollectionVM, filtered by sport through
 * the isFootball argument. initData passes the sport, sort and league values to setParams and
 * starts the first refresh. Pull-to-refresh and load-more then call back into the same view model.
 * Its refreshData and loadMoreData observers replace or extend the list of the one adapter
 * instance, and they drive the empty, error and no-more-data states of the placeholder and the
 * refresh layout.
 */
package com.yb.ballworld.user.ui.account.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.adapter.MyCollectionAdapter;
import com.yb.ballworld.user.ui.presenter.MineollectionVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class MyCollectionFragment extends BaseRcvFragment {

    protected MineollectionVM collectionVM;
    private PlaceholderView placeholder;

    private final MyCollectionAdapter adapter = new MyCollectionAdapter(new ArrayList<>());
    /**
     * Defaults to true only when the fragment has no arguments; a Bundle without the key reads as
     * false.
     */
    private boolean isFootball = true;

    public static MyCollectionFragment newInstance(boolean isFootball) {
        MyCollectionFragment fragment = new MyCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFootball", isFootball);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isFootball = arguments.getBoolean("isFootball");
        }
    }

    @Override
    protected void refreshData() {
        // Refresh restarts at page 1 and turns load more back on; an empty first page turns it off
        // again in the refreshData observer.
        collectionVM.setPageNum(1);
        collectionVM.refresh();
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void loadMoreData() {
        // The view model raises the page number after each page that arrives, so a failed
        // load-more asks for the same page again.
        collectionVM.loadMore();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base initView runs first. The placeholder and recycler view are then looked up from
        // the layout, and the recycler view is wired to this fragment's adapter.
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        // Load more starts off and is turned on only after a refresh returns items.
        enableLoadMore(false);
    }

    @Override
    protected void bindEvent() {
        collectionVM.refreshData.observe(this, new Observer<LiveDataResult<List<MatchScheduleListItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchScheduleListItemBean>> result) {
                hidePageLoading();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if(result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // Clearing the current list first makes a refresh replace the old items
                    // instead of appending to them.
                    if(adapter.getData() != null){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    // An empty first page turns load more off and shows the no-data placeholder.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    smartRefreshLayout.setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    smartRefreshLayout.setEnableLoadMore(false);
                    // A failure message equal to the no-data string is shown as an empty page; any
                    // other message is shown as an error page.
                    if(result.getErrorMsg().equals(AppUtils.getString(R.string.user_no_data))){
                        showPageEmpty(result.getErrorMsg());
                    }else{
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });

        collectionVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<MatchScheduleListItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchScheduleListItemBean>> result) {
                hidePageLoading();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if(result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // Pages after the first are appended; if no list exists yet, the page becomes
                    // the list.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An error code of Integer.MAX_VALUE is the end-of-list signal; other
                    // load-more failures leave the list as it is.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void initVM() {
        collectionVM = getViewModel(MineollectionVM.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The sport type is 1 for football and 2 otherwise; sort type 1 and league id -1 are fixed
        // values returned by the getters below.
        collectionVM.setParams(isFootball, getSportType(), getSortType(), getLeagueId());
        collectionVM.refresh();
    }

    private void getDataList() {
        collectionVM.getMatchAttention(getSportType(), getSortType(), getLeagueId());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Returns the same final adapter that the observers update, so the base class and this
        // fragment work on one list.
        return adapter;
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public int getSportType() {
        return isFootball ? 1 : 2;
    }

    public int getLeagueId() {
        return -1;
    }


    public int getSortType() {
        return 1;
    }
}
