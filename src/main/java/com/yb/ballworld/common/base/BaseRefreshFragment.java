/*
 * Gives fragments a pull-to-refresh layout and page-state helpers, which are all no-ops until a
 * subclass returns a layout and a placeholder view. initRefreshView installs a header and footer
 * built with mContext, along with listeners that route pulls to onRefreshData and onLoadMoreData.
 * It therefore has to run after onAttach and once the layout can be returned. stopRefresh ends
 * whichever spinner is running.
 */
package com.yb.ballworld.common.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;

/**
 * A fragment with a page state view (loading, empty, error) and a pull-to-refresh layout whose
 * refresh and load-more go to onRefreshData and onLoadMoreData.
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    /**
     * Null by default, so every page-state helper below is a no-op until a subclass overrides
     * this.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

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
        layout.setRefreshHeader(getRefreshHeader());
        layout.setRefreshFooter(getRefreshFooter());
        layout.setOnRefreshListener(refreshLayout -> onRefreshData());
        layout.setOnLoadMoreListener(refreshLayout -> onLoadMoreData());
    }

    protected RefreshHeader getRefreshHeader() {
        return new ClassicsHeader(mContext);
    }

    protected RefreshFooter getRefreshFooter() {
        // Unlike the activity version, the footer here is the app's own CustomClassicsFooter.
        return new CustomClassicsFooter(mContext);
    }

    protected void enableRefresh(boolean enable) {
        if (getSmartRefreshLayout() != null) getSmartRefreshLayout().setEnableRefresh(enable);
    }

    protected void enableLoadMore(boolean enable) {
        if (getSmartRefreshLayout() != null) getSmartRefreshLayout().setEnableLoadMore(enable);
    }

    protected void stopRefresh() {
        // Both finishes are called, so callers need not track which gesture started the load.
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().showLoading();
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) getPlaceholderView().hideLoading();
    }

    public void showPageEmpty() {
        showPageEmpty("");
    }

    public void showPageEmpty(String msg) {
        if (getPlaceholderView() != null) getPlaceholderView().showEmpty(msg);
    }

    public void showPageError(String msg) {
        if (getPlaceholderView() != null) getPlaceholderView().showError(msg);
    }
}
