/*
 * Builds a one-column list page from a shared layout. initView finds the refresh layout, list and
 * placeholder, then wires the subclass adapter and the refresh callbacks. initData shows the
 * loading page and starts the first refreshData. Later pulls and scrolls to the end go through
 * onRefreshData and onLoadMoreData to refreshData and loadMoreData. Subclasses must call
 * onDataLoadComplete when a load ends, or the spinner and loading page stay up.
 */
package com.yb.ballworld.common.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.baselib.R;

/**
 * A refreshable list page: the layout's smartRefreshLayout drives refreshData and loadMoreData,
 * and the adapter's clicks go to onItemClick and onItemChildClick. getAdapter is asked once.
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment {
    protected SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);
        // Asked once per view. Listeners are set only on a non-null adapter; a null one is still
        // passed to the list.
        adapter = getAdapter();
        if (adapter != null) {
            // These lambdas forward to overridable methods, so subclasses override onItemClick and
            // onItemChildClick rather than setting their own listeners.
            adapter.setOnItemClickListener((a, v, position) -> onItemClick(a, v, position));
            adapter.setOnItemChildClickListener((a, v, position) -> onItemChildClick(a, v, position));
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }
        // Runs after smartRefreshLayout is assigned, because initRefreshView reads it through
        // getSmartRefreshLayout.
        initRefreshView();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // Shows the loading page, then sends the request. With enableLazyData this waits for the
        // first resume.
        showPageLoading();
        refreshData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returning the layout's placeholder makes the parent's page-state helpers act on it.
        return placeholderView;
    }

    /** A load answered: the loading page and the refresh/load-more spinners end. */
    protected void onDataLoadComplete() {
        hidePageLoading();
        stopRefresh();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        loadMoreData();
    }

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected abstract BaseQuickAdapter getAdapter();

    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
