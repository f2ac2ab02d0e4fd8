/*
 * Feeds one label's news through a view model. refresh builds an InfoListParam from the label
 * fields and asks listVM to refresh, load more asks it for the next page, and two LiveData
 * observers put the results into the adapter. vmClass picks the view model, so a subclass can
 * change the source by overriding it alone. Data loads lazily.
 */
package com.yb.ballworld.information.ui.home.view;

import android.os.Bundle;

import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.information.ui.home.adapter.InfoNewsListAdapter;
import com.yb.ballworld.information.ui.home.bean.InfoListParam;
import com.yb.ballworld.information.ui.home.vm.BaseInfoListVM;
import com.yb.ballworld.information.ui.home.vm.InfoNewsListVM;

import java.util.ArrayList;
import java.util.List;

/** The news of one label, paged; an empty first page shows the placeholder. */
public class InfoNewsListFragment extends BaseInfoListFragment {
    protected BaseInfoListVM listVM;

    public static InfoNewsListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        return with(new InfoNewsListFragment(), tabId, labelType, categoryId, mediaType, sportType);
    }

    /**
     * Shared by the subclasses' factories, so every page writes the exact argument keys that
     * getIntentData reads.
     */
    protected static <F extends InfoNewsListFragment> F with(F f, String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        Bundle b = new Bundle();
        b.putInt("LABELTYPE", labelType);
        b.putString("TAB_ID", tabId);
        b.putString("CATEGORYID", categoryId);
        b.putString("MEDIATYPE", mediaType);
        b.putString("SPORTTYPE", sportType);
        f.setArguments(b);
        return f;
    }

    protected Class<? extends BaseInfoListVM> vmClass() {
        return InfoNewsListVM.class;
    }

    @Override
    protected void initVM() {
        // super.initVM creates commentVM first; listVM is then created from whatever vmClass
        // returns.
        super.initVM();
        listVM = getViewModel(vmClass());
    }

    @Override
    public InfoNewsListAdapter getAdapter() {
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    public void refresh() {
        // Params are rebuilt on every refresh, so each refresh sends the current label fields.
        listVM.setLoadParams(new InfoListParam(tabId, categoryId, sportType, targetId, mediaType));
        listVM.refresh();
    }

    @Override
    public void loadMore() {
        listVM.loadMore();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initDataObserver() {
        observeCounts();
        listVM.refreshData.observe(this, r -> {
            onDataLoadComplete();
            if (r == null) {
                return;
            }
            List<InfoNews> list = r.isSuccessed() ? r.getData() : null;
            // A failed first page is treated like an empty one: the rows are cleared and load more
            // is turned off. A success with no rows then shows the no-data text, and a failure
            // shows its error message.
            if (list != null && !list.isEmpty()) {
                mAdapter.setNewData(setNewsShadowType(list));
                setEnableLoadMore(true);
            } else {
                mAdapter.setNewData(new ArrayList<>());
                setEnableLoadMore(false);
                if (r.isSuccessed()) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    showPageError(r.getErrorMsg());
                }
            }
        });
        listVM.loadMoreData.observe(this, r -> {
            onDataLoadComplete();
            if (r == null) {
                return;
            }
            // A success with no rows, or an error whose code is Integer.MAX_VALUE, ends paging
            // with the no-more-data footer. Other failures leave the footer as it is.
            if (r.isSuccessed() && r.getData() != null && !r.getData().isEmpty()) {
                mAdapter.addData(setNewsShadowType(r.getData()));
            } else if (r.getErrorCode() == Integer.MAX_VALUE || r.isSuccessed()) {
                finishLoadMoreWithNoMoreData();
            }
        });
    }
}
