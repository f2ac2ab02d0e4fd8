/*
 * Lists live-room search results for one keyword in a two-column grid, building on
 * BaseRcvFragment. The keyword goes from newInstance's arguments into LiveSearchResultLiveVM in
 * initVM. refreshData and loadMoreData pass straight to the view model's refresh and loadMore.
 * Results come back through the refreshData LiveData, whose observer either fills the adapter or
 * shows the empty or error page.
 */
package com.yb.ballworld.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.RecyclerViewLayoutManagerUtil;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;
import com.yb.ballworld.main.search.vm.LiveSearchResultLiveVM;
import com.yb.ballworld.main.ui.adapter.LiveSearchResultLiveAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultLiveFragment extends BaseRcvFragment {
    private LiveSearchResultLiveVM mPresenter;
    private LiveSearchResultLiveAdapter adapter = new LiveSearchResultLiveAdapter(new ArrayList<>());

    public static LiveSearchResultLiveFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("search", search);
        LiveSearchResultLiveFragment fragment = new LiveSearchResultLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultLiveVM.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPresenter.setSearch(arguments.getString("search"));
        }
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the side padding to dp_5 and the top padding to dp_10, then lays out two items per
        // row.
        recyclerView.setPadding(((int) getResources().getDimension(R.dimen.dp_5)), ((int) getResources().getDimension(R.dimen.dp_10)), ((int) getResources().getDimension(R.dimen.dp_5)), 0);
        recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.getGridLayoutManager(getContext(), 2));
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholderView.setBackgroundResource(R.color.color_f7f7f7);
        // With both gestures turned off, the user cannot refresh or page by swiping, but
        // refreshSearch still calls refresh.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveSearchLive> list = ((LiveSearchResultLiveAdapter) adapter).getData();
        // Opens the anchor's room with the same fixed tab label as the complex page's live list. A
        // null list or a position past the end of the data is ignored.
        if (list != null && position < list.size()) {
            LiveSearchLive item = list.get(position);
            if (item != null) {
                LiveLauncher.toLiveActivity(getActivity(),new LiveParams(item.getAnchorId(),"聊天"));
            }
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, liveList -> {
            // Ends the base class's loading state before any branch runs, so a null response still
            // stops it.
            onDataLoadComplete();
            if (liveList == null) {
                return;
            }
            if (liveList.isSuccessed()) {
                List<LiveSearchLive> list = liveList.getData();
                // A successful response that is null or has no items shows the empty page and
                // leaves the adapter unchanged.
                if (list!=null&&list.size()>0) {
                    adapter.setNewData(list);
                } else {
                    showPageEmpty("暂无相关主播");
                }
            } else {
                // On failure the list is cleared first. With the network up, the page shows the
                // same empty message as an empty success; otherwise it shows the error page with
                // the response's message.
                if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    showPageEmpty("暂无相关主播");
                } else {
                    adapter.setNewData(new ArrayList<>());
                    showPageError(liveList.getErrorMsg());
                }
            }
        });
    }

    /**
     * Replaces the keyword and reloads it through refresh, and the results reach the same
     * observer.
     */
    public void refreshSearch(String key) {
        mPresenter.setSearch(key);
        mPresenter.refresh();
    }
}
