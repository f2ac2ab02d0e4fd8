/*
 * Shows recharge records from RechargeVM through one observed result stream. refreshData and
 * loadMoreData ask vm for the first or the next page, and the observer in bindEvent decides what
 * happens to the list. A successful result whose error code is REFRESH replaces the list; any
 * other success appends. A failure with NODATA clears the list and shows the empty page, NOMORE
 * ends load-more, and any other failure shows the error page.
 */
package com.yb.ballworld.user.widget;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.WallRechargeData;
import com.yb.ballworld.user.ui.presenter.RechargeVM;

import java.util.ArrayList;

/**
 * The wallet's recharge records, newest first, paged in as the list is pulled up.
 */
public class RechargeFragment extends BaseRcvFragment {
    private RechargeVM vm;
    private final BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder> records =
            new BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder>(R.layout.item_wallet_record, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, WallRechargeData.RecordsBean item, int position) {
                    helper.setText(R.id.tv_record_title, item.getChannelName());
                    helper.setText(R.id.tv_record_time, item.getCreatedDate());
                    // Every amount is shown as the received string with a plus sign in front.
                    helper.setText(R.id.tv_record_amount, "+" + item.getAmount());
                    helper.setText(R.id.tv_record_status, item.getStatusName());
                }
            };

    @Override
    protected void initVM() {
        // bindEvent reads vm, so it relies on initVM having run first.
        vm = getViewModel(RechargeVM.class);
    }

    @Override
    protected void bindEvent() {
        vm.rechargeData.observe(this, result -> {
            // Ends the loading state on every result, whatever the outcome.
            onDataLoadComplete();
            if (result.isSuccessed()) {
                // On success the error code tells a first page from a next page: REFRESH replaces
                // the rows and anything else appends.
                if (result.getErrorCode() == RechargeVM.REFRESH) {
                    records.setNewData(result.getData());
                } else {
                    records.addData(result.getData());
                }
            } else if (result.getErrorCode() == RechargeVM.NODATA) {
                records.setNewData(new ArrayList<>());
                showPageEmpty(result.getErrorMsg());
            } else if (result.getErrorCode() == RechargeVM.NOMORE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                showPageError(result.getErrorMsg());
            }
        });
    }

    @Override
    protected void refreshData() {
        vm.getRechargeList(true);
    }

    @Override
    protected void loadMoreData() {
        vm.getRechargeList(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return records;
    }
}
