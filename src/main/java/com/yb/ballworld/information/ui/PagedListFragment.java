/*
 * Pages a list endpoint into the base recycler fragment. refreshData asks request for page 1 and
 * replaces the rows, and loadMoreData asks for the page after the last one answered and appends
 * it. Success and failure both call onDataLoadComplete and then onPageDone with the page number.
 */
package com.yb.ballworld.information.ui;


import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.api.OnError;

import java.util.List;

import io.reactivex.Observable;

/** A list over a paged endpoint: page 1 on refresh, the next page on load more; the empty or error page when nothing is listed. */
public abstract class PagedListFragment<T> extends BaseRcvFragment {
    protected static final int PAGE_SIZE = 20;
    private int page = 1;

    /** Page pageNum (from 1) of PAGE_SIZE rows. */
    protected abstract Observable<List<T>> request(int pageNum);

    /** Page num answered or failed. */
    protected void onPageDone(int num) {
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> onRefreshData());
    }

    @Override
    protected void refreshData() {
        load(1);
    }

    @Override
    protected void loadMoreData() {
        load(page + 1);
    }

    @SuppressWarnings("unchecked")
    private void load(int num) {
        request(num).as(RxLife.asOnMain(this)).subscribe(list -> {
            onDataLoadComplete();
            onPageDone(num);
            // Set only on success, so after a failed load more the next attempt asks for the same
            // page number again.
            page = num;
            if (num == 1) adapter.setNewData(list);
            else adapter.addData(list);
            // A full page of 20 keeps load more on; 19 or fewer rows means the end, e.g. 7 rows on
            // page 3 turns it off.
            enableLoadMore(list.size() >= PAGE_SIZE);
            if (adapter.getData().isEmpty()) showPageEmpty();
        }, (OnError) e -> {
            onDataLoadComplete();
            onPageDone(num);
            if (adapter.getData().isEmpty()) showPageError(e.getErrorMsg());
        });
    }
}
