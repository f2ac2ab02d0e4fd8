/*
 * Displays a paged list of FollowItemData for the logged-in user and lets the user follow or
 * unfollow from a row. The isMine and isAttend flags arrive through the newInstance arguments.
 * isAttend goes to the adapter and to AttentionVM.setParams, together with page 1 and the current
 * uid. AttentionVM publishes refreshData and loadMoreData, and two observers turn these into a
 * replaced or extended list plus empty, error and no-more-data states. A tap on a row's ll_op view
 * goes through onAttentionClick and handleAttention, which update that row locally once the server
 * call succeeds.
 */
package com.yb.ballworld.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.ui.account.adapter.FollowListAdapter;
import com.yb.ballworld.user.ui.login.LoginActivity;
import com.yb.ballworld.user.ui.presenter.AttentionVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝
 */
public class MineAttendFragment extends BaseRefreshFragment {

    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;

    private AttentionVM mPresenter;
    /**
     * Both flags default to true and keep that value only when the fragment has no arguments;
     * newInstance always supplies both keys.
     */
    private boolean isMine = true;
    private boolean isAttend = true;

    public static MineAttendFragment newInstance(boolean isMine, boolean isAttend) {
        MineAttendFragment fragment = new MineAttendFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMine", isMine);
        bundle.putBoolean("isAttend", isAttend);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attend;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AttentionVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // Bundle.getBoolean reads a missing key as false, while missing arguments leave the true
        // defaults in place.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isMine = arguments.getBoolean("isMine");
            isAttend = arguments.getBoolean("isAttend");
        }
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smart_attention_layout);
        recyclerView = findView(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built by a field initializer when the fragment is constructed, so it
        // already exists here even though it is declared at the bottom of the class.
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        // Load more stays off until a refresh returns at least one item.
        enableLoadMore(false);
    }

    @Override
    protected void bindEvent() {
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<FollowItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FollowItemData>> result) {
                // Both the refresh and load-more spinners are stopped before the null check, so
                // they end whatever the result.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // The current list is cleared and redrawn before the new page is set, so a
                    // pull-to-refresh replaces the old items instead of appending to them.
                    if(adapter.getData() != null){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    // Load more is enabled only when the first page has items; an empty page shows
                    // the no-data placeholder instead.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.user_no_data));
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // A failure whose message equals the no-data string is shown as an empty page;
                    // any other message shows the error page, whose retry listener is set below.
                    if(result.getErrorMsg().equals(AppUtils.getString(R.string.user_no_data))){
                        showPageEmpty(result.getErrorMsg());
                    }else{
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });

        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<FollowItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FollowItemData>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed()) {
                    // Later pages are appended to the existing list; if the adapter has no list
                    // yet, the page becomes the list.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // An error code of Integer.MAX_VALUE marks the end of the list and switches
                    // the footer to no-more-data; other load-more failures only stop the spinner.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowItemData listBean = null;
            // If the position lies outside the list or the item is of another type, listBean stays
            // null and the tap is ignored.
            try{
                listBean = (FollowItemData) adapter.getData().get(position);
            }catch (Exception e){
            }
            if (listBean == null) return;
            // A logged-out user is sent to LoginActivity, and the follow state is left unchanged.
            if (!LoginManager.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            if (view.getId() == R.id.ll_op) {
                onAttentionClick(listBean, position);
            }
        });

        getPlaceholderView().setPageErrorRetryListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                showPageLoading();
                // Retry resets the query to page 1 with the current uid and isAttend, the same way
                // initData does.
                mPresenter.setParams(1, String.valueOf(LoginManager.getUid()), isAttend);
                mPresenter.refresh();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter learns which list it shows before the first page is requested.
        adapter.setIsAttend(isAttend);
        showPageLoading();
        mPresenter.setParams(1, String.valueOf(LoginManager.getUid()), isAttend);
        mPresenter.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findViewById(R.id.placeholder);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Refresh restarts at page 1 and turns load more back on; the refreshData observer turns
        // it off again if that page is empty.
        mPresenter.setPageNum(1);
        mPresenter.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        // The view model raises the page number after each page that arrives, so a failed
        // load-more asks for the same page again.
        mPresenter.loadMore();
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * isAttention is the row's follow state before the tap. On success it is flipped, and the
     * toast names the action that matches it.
     */
    private void handleAttention(boolean isAttention, FollowItemData listBean, int adapterPosition) {
        showDialogLoading();
        mPresenter.handleAttention(Integer.valueOf(listBean.getUserId()), isAttention, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object o) {
                hideDialogLoading();
                List data = adapter.getData();
                // The row is looked up again by position when the reply arrives; the update is
                // skipped if the list no longer reaches that position.
                if (data.isEmpty()
                        || adapterPosition >= data.size()) {
                    return;
                }
                FollowItemData listBean = (FollowItemData) data.get(adapterPosition);
                listBean.setIsAttention(!isAttention);
                // The fan count changes by one and is never written below zero. For example,
                // unfollowing at "0" gives -1, which is stored as "0"; following at "5" stores
                // "6".
                int count = StringParser.toInt(listBean.getFansCount());
                if (isAttention) {
                    count--;
                    listBean.setFansCount(count < 0 ? "0" : count + "");
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_success));
                } else {
                    count++;
                    listBean.setFansCount(count + "");
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_success));
                }
                // Only the changed row is rebound.
                adapter.notifyItemChanged(adapterPosition);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                // On failure the row keeps its state, and only a toast for the attempted action is
                // shown.
                if (isAttention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_fail));
                }
            }
        });
    }

    private void onAttentionClick(FollowItemData listBean, int position) {
        boolean isAttention = listBean.isIsAttention();
        // Following one's own account is refused when the uid matches, but an existing follow on
        // it can still be removed.
        if (!isAttention && listBean.getUserId().equals(String.valueOf(LoginManager.getUid()))) {
            ToastUtils.showToast(AppUtils.getString(R.string.user_can_not_attention_yourself));
            return;
        }
        handleAttention(isAttention, listBean, position);
    }

    private final FollowListAdapter adapter = new FollowListAdapter(new ArrayList<>());

}
