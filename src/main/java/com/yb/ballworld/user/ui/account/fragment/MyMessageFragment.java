/*
 * Shows a paged list of MessageInfo.MessageBean items for one message type and user id, both
 * passed in through newInstance. initData hands these values to MyMessageVM before the base
 * initialisation runs. refreshData and loadMoreData forward to the view model's refresh and
 * loadMore. The two observers fill the adapter and set the empty, error and no-more-data states. A
 * tap on an item opens a topic, news or text detail screen through ARouter.
 */
package com.yb.ballworld.user.ui.account.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.MessageInfo;
import com.yb.ballworld.user.ui.account.adapter.MyMessageAdapter;
import com.yb.ballworld.user.ui.presenter.MyMessageVM;

import java.util.ArrayList;

public class MyMessageFragment extends BaseRcvFragment {

    private int type;                         //消息类型
    private String userId;
    private MyMessageVM mPresenter;
    private PlaceholderView placeholder;

    public static MyMessageFragment newInstance(int type,String userId) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(MyMessageVM.class);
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
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        // The view model receives the type and user id before the base initData runs.
        mPresenter.setDataParam(type, userId);
        super.initData();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        // The arguments are read without a null check, so the fragment must be built with
        // newInstance.
        type = arguments.getInt("type");
        userId = arguments.getString("userId");
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = findView(R.id.placeholder);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Each call builds a MyMessageAdapter from an empty list, using the fragment's current
        // type and user id.
        return new MyMessageAdapter(new ArrayList<>(), type , userId);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageInfo.MessageBean item = (MessageInfo.MessageBean) adapter.getItem(position);
        // Only taps on the clt_middle area or on the item root open a detail page.
        if (view.getId() == R.id.clt_middle || view.getId() == R.id.view_item_root) {
            int mediaType = item.getMediaType();
            // Item type 2 opens the topic detail by id with isToFirst set. Otherwise, mediaType 1
            // opens the information detail and any other value opens the text detail; both of
            // these pass NEWS_ID and IS_REVIEW "2".
            if (item.getType() == 2) {
                ARouter.getInstance()
                        .build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", item.getId())
                        .withBoolean("isToFirst", true)
                        .navigation(getContext());
            } else if (1 == mediaType) {
                ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", item.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            } else {
                // Devices above Lollipop use NewsTextDetailActivity; Lollipop and older use the
                // separate Lollipop route.
                String pathURL = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop";
                ARouter.getInstance().build(pathURL)
                        .withString("NEWS_ID", item.getId())
                        .withString("IS_REVIEW", "2")
                        .navigation(getContext());
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // Here setNewData alone replaces the old list. An empty result turns load more off
                // and shows the empty placeholder.
                adapter.setNewData(result.getData());
                boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                getSmartRefreshLayout().setEnableLoadMore(hasData);
                if (!hasData) {
                    showPageEmpty("暂无数据");
                }
            } else {
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                // An error code of Integer.MIN_VALUE is shown as an empty page carrying the server
                // message; any other failure is shown as an error page.
                if(result.getErrorCode() == Integer.MIN_VALUE){
                    showPageEmpty(result.getErrorMsg());
                }else{
                    showPageError(result.getErrorMsg());
                }
            }
        });

        mPresenter.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // Later pages are appended, or they become the list if the adapter has none yet.
                if (adapter.getData() == null) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // An error code of Integer.MAX_VALUE switches the footer to no-more-data; other
                // load-more failures only stop the spinners.
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
