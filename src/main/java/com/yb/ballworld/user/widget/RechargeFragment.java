package com.yb.ballworld.user.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.WallRechargeData;
import com.yb.ballworld.user.ui.presenter.RechargeVM;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * The wallet's recharge records, newest first, paged in as the list is pulled up.
 */
public class RechargeFragment extends BaseRefreshFragment {
    private RechargeVM vm;
    private SmartRefreshLayout refreshLayout;
    private final BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<WallRechargeData.RecordsBean, BaseViewHolder>(R.layout.item_wallet_record, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, WallRechargeData.RecordsBean item, int position) {
                    helper.setText(R.id.tv_record_title, item.getChannelName());
                    helper.setText(R.id.tv_record_time, item.getCreatedDate());
                    helper.setText(R.id.tv_record_amount, "+" + item.getAmount());
                    helper.setText(R.id.tv_record_status, item.getStatusName());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    @Override
    protected void initVM() {
        vm = getViewModel(RechargeVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        initRefreshView();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.placeholder);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        vm.rechargeData.observe(this, result -> {
            hidePageLoading();
            stopRefresh();
            if (result.isSuccessed()) {
                if (result.getErrorCode() == RechargeVM.REFRESH) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }
            } else if (result.getErrorCode() == RechargeVM.NODATA) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty(result.getErrorMsg());
            } else if (result.getErrorCode() == RechargeVM.NOMORE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                showPageError(result.getErrorMsg());
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        vm.getRechargeList(true);
    }

    @Override
    protected void onRefreshData() {
        vm.getRechargeList(true);
    }

    @Override
    protected void onLoadMoreData() {
        vm.getRechargeList(false);
    }
}
