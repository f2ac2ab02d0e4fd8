/*
 * Shows the wallet's spend records in a list that refreshes on pull-down and pages in on pull-up,
 * backed by SpendVM. The base fragment calls initVM before bindEvent, so vm exists when the
 * observers are attached. Pull-down and pull-up reach refreshData and loadMoreData, which ask the
 * view model; its two LiveData results come back to the observers in bindEvent. A refresh replaces
 * the adapter's rows and a load-more appends to them.
 */
package com.yb.ballworld.user.widget;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.WallSpendData;
import com.yb.ballworld.user.ui.presenter.SpendVM;

import java.util.ArrayList;

/**
 * The wallet's spend records (diamonds paid out), paged in as the list is pulled up.
 */
public class SpendFragment extends BaseRcvFragment {
    private SpendVM vm;
    /**
     * Rows are bound from each record. The adapter starts with an empty list that setNewData and
     * addData later replace or extend.
     */
    private final BaseQuickAdapter<WallSpendData.WallSpendListData, BaseViewHolder> records =
            new BaseQuickAdapter<WallSpendData.WallSpendListData, BaseViewHolder>(R.layout.item_wallet_record, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, WallSpendData.WallSpendListData item, int position) {
                    helper.setText(R.id.tv_record_title, item.getFlowTypeName());
                    helper.setText(R.id.tv_record_time, item.getCreateTime());
                    // Every row is money going out, so the amount gets a minus sign; for example,
                    // 30 shows as -30.
                    helper.setText(R.id.tv_record_amount, "-" + item.getAmount());
                    helper.setText(R.id.tv_record_status, item.getStatus());
                }
            };

    /** The one spend tab of the wallet; tab is its index in the pager. */
    public static SpendFragment newInstance(int tab) {
        return new SpendFragment();
    }

    @Override
    protected void initVM() {
        vm = getViewModel(SpendVM.class);
    }

    @Override
    protected void bindEvent() {
        vm.refreshData.observe(this, result -> {
            hidePageLoading();
            stopRefresh();
            // A failed refresh shows the error page and leaves the old rows and the load-more
            // setting as they were.
            if (!result.isSuccessed()) {
                showPageError(result.getErrorMsg());
                return;
            }
            records.setNewData(result.getData());
            // After each refresh, load-more follows the view model's paging flag.
            smartRefreshLayout.setEnableLoadMore(vm.isEnableLoadMore());
            if (records.getData().isEmpty()) {
                showPageEmpty(getString(R.string.user_no_data));
            }
        });
        vm.loadMoreData.observe(this, result -> {
            stopRefresh();
            if (result.isSuccessed()) {
                records.addData(result.getData());
            } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void refreshData() {
        vm.refresh();
    }

    @Override
    protected void loadMoreData() {
        vm.loadMore();
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return records;
    }
}
