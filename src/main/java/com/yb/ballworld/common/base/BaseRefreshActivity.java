/*
 * Gives activities a pull-to-refresh layout and page-state helpers. All of them do nothing until a
 * subclass returns a layout from getSmartRefreshLayout and a view from getPlaceholderView.
 * initRefreshView must be called once that layout can be returned. It installs the header, the
 * footer and the listeners that route pulls to onRefreshData and onLoadMoreData.
 */
package com.yb.ballworld.common.base;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * An activity with a page state view (loading, empty, error) and a pull-to-refresh layout whose
 * refresh and load-more go to onRefreshData and onLoadMoreData.
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    protected void onRefreshData() {
    }

    protected void onLoadMoreData() {
    }

    protected void initRefreshView() {
        SmartRefreshLayout layout = getSmartRefreshLayout();
        if (layout == null) {
            return;
        }
        // Header and footer come from overridable factories; here the footer is the library's
        // classic one.
        layout.setRefreshHeader(getRefreshHeader());
        layout.setRefreshFooter(getRefreshFooter());
        layout.setOnRefreshListener(refreshLayout -> onRefreshData());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData());
    }

    protected RefreshHeader getRefreshHeader() {
        return new ClassicsHeader(this);
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(this);
    }

    protected void enableRefresh(boolean enable) {
        if (getSmartRefreshLayout() != null) getSmartRefreshLayout().setEnableRefresh(enable);
    }

    protected void enableLoadMore(boolean enable) {
        if (getSmartRefreshLayout() != null) getSmartRefreshLayout().setEnableLoadMore(enable);
    }

    /**
     * Both finishes are called, so the caller need not know whether a refresh or a load-more
     * started the request.
     */
    protected void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        // The retry listener goes on the placeholder's error state; it is dropped when there is no
        // placeholder.
        if (getPlaceholderView() != null) getPlaceholderView().setPageErrorRetryListener(listener);
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().showLoading();
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().hideLoading();
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) getPlaceholderView().showEmpty(msg);
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null) getPlaceholderView().showError(msg);
    }
}
