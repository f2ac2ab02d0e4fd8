/*
 * Shows an anchor's recorded broadcasts in a two-column grid with refresh and paging. initVM reads
 * AnchorZoneParams from the arguments and hands them to AnchorRecordPresenter. The presenter's
 * refreshData and loadMoreData LiveData feed two observers registered in bindEvent. Each result is
 * a list of groups, which dataToData flattens into AnchorRecordBean items for subAdapter, the
 * adapter bound to the grid. Tapping an item builds LiveVideoParams and routes to the video
 * activity. bindEvent relies on placeholder and subAdapter, which initView creates.
 * onRefreshFinish and onloadMorefinish are empty hooks the observers call for subclasses.
 */
package com.yb.ballworld.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.anchor.AnchorRecordGroup;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.smartrefresh.CustomClassicsFooter;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.information.ui.personal.adapter.anchor.AnchorRecordNewAdapter;
import com.yb.ballworld.information.ui.personal.adapter.anchor.AnchorRecordSubAdapterNew;
import com.yb.ballworld.information.ui.personal.vm.anchor.AnchorRecordPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播录播列表
 */
public class AnchorRecordFragment extends BaseRefreshFragment {

    /**
     * Set in initVM from the arguments; stays null if the fragment has no arguments bundle.
     */
    protected AnchorZoneParams params;
    private AnchorRecordPresenter mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Receives the raw group lists alongside subAdapter; the grid itself shows subAdapter.
     */
    private AnchorRecordNewAdapter releaseAdapter;
    private PlaceholderView placeholder;
    /**
     * The adapter attached to the RecyclerView, holding the flattened record beans.
     */
    private AnchorRecordSubAdapterNew subAdapter;

    public static AnchorRecordFragment newInstance(AnchorZoneParams params) {
        AnchorRecordFragment fragment = new AnchorRecordFragment();
        fragment.setArguments(getBundle(params));
        return fragment;
    }

    /**
     * The "params" key must match the one initVM reads back.
     */
    protected static Bundle getBundle(AnchorZoneParams params){
        Bundle bundle = new Bundle();
        //传参
        bundle.putSerializable("params", params);
        return bundle;
    }

    @Override
    protected void initVM() {
        super.initVM();

        //获取参数
        Bundle bundle = getArguments();
        if(bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            // A missing or wrongly typed value falls back to an empty AnchorZoneParams instead of
            // null.
            if (serializable != null && serializable instanceof AnchorZoneParams) {
                params = (AnchorZoneParams) serializable;
            } else {
                params = new AnchorZoneParams();
            }
        }


        mPresenter = getViewModel(AnchorRecordPresenter.class);
        // Params are handed over here, before initData triggers the first refresh.
        mPresenter.setParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_video;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);

        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        releaseAdapter = new AnchorRecordNewAdapter(getActivity(), new ArrayList<>());
        subAdapter = new AnchorRecordSubAdapterNew(getContext(), new ArrayList<>());
        recyclerView.setAdapter(subAdapter);
        initRefreshView();

        //设置没有更多数据时的提示
        CustomClassicsFooter footer = (CustomClassicsFooter) smartRefreshLayout.getRefreshFooter();
        footer.setTextNothing(AppUtils.getString(R.string.info_no_more_callback_play));
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        //首次不开启加载更多
        enableLoadMore(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());
        subAdapter.setOnItemClickListener((adapter, view, position)->{
            try {
                // Null or non-AnchorRecordBean entries are ignored. The outer try turns a bad
                // position into a logged stack trace.
                Object o = adapter.getData().get(position);
                if (o == null || !(o instanceof AnchorRecordBean)) {
                    return;
                }

                AnchorRecordBean recordBean = (AnchorRecordBean) o;
                String playUrl = "";
                try{
                    // If the record address is missing and the chain throws, the play URL stays as
                    // the empty string.
                    playUrl = recordBean.getRecordAddr().getCanPlayUrl();
                }catch (Exception e){
                    e.printStackTrace();
                }

                LiveVideoParams videoParams = new LiveVideoParams();
                videoParams.setAnchorId(params.getAnchorId());
                videoParams.setUserId(params.getUserId());
                videoParams.setPlayUrl(playUrl);

                videoParams.setTitle(recordBean.getTitle());
                videoParams.setThumbUrl(recordBean.getRecordImg());
                // Appending "" turns the id into the String that LiveVideoParams stores.
                videoParams.setRecordId(recordBean.getId() + "");
                videoParams.setLeagueId(recordBean.getLeagueId());
                ARouter.getInstance()
                        .build("/LIVE/LiveVideoActivity")
                        .withSerializable("params", videoParams)
                        .navigation(getActivity());
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<AnchorRecordGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorRecordGroup>> listLiveDataResult) {

                // Every refresh result, even null, stops both spinners and clears any earlier
                // no-more-data state, so paging works again after a refresh. onRefreshFinish fires
                // before the result is inspected.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();

                onRefreshFinish();

                if (listLiveDataResult == null) {
                    return;
                }

                if (listLiveDataResult.isSuccessed()) {


                    if (releaseAdapter.getData() != null) {
                        releaseAdapter.getData().clear();
                        releaseAdapter.notifyDataSetChanged();
                    }


                    subAdapter.setNewData(dataToData(listLiveDataResult.getData()));

                    // Example: groups holding 3 and 0 items flatten to 3 beans, so load more is
                    // enabled. Two empty groups give 0 beans, so load more is disabled and the
                    // empty page is shown.
                    boolean hasData = subAdapter.getData() != null && subAdapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty(AppUtils.getString(R.string.info_no_callback_play_look_other));
                    }
                } else {
                    // A failed refresh is shown exactly like an empty result.
                    subAdapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.info_no_callback_play_look_other));
                }
            }
        });
        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<AnchorRecordGroup>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AnchorRecordGroup>> listLiveDataResult) {
                // Unlike refresh, this does not reset the no-more-data state, so an end-of-list
                // footer stays until the next refresh.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                onloadMorefinish();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // With null data the adapter gets a fresh list; otherwise the page is appended
                    // and a full redraw is requested.
                    if (releaseAdapter.getData() == null) {
                        releaseAdapter.setNewData(listLiveDataResult.getData());
                    } else {
                        releaseAdapter.getData().addAll(listLiveDataResult.getData());
                        releaseAdapter.notifyDataSetChanged();
                    }
                    // The page is flattened before appending, so the grid grows by each group's
                    // items in order.
                    subAdapter.addData(dataToData(listLiveDataResult.getData()));
                } else {
                    //没有更多数据
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    /**
     * Joins each group's list in order. For example, groups [a, b] and [c] give [a, b, c], and an
     * empty group list gives an empty result.
     */
    private List<AnchorRecordBean> dataToData(List<AnchorRecordGroup> list){
        List<AnchorRecordBean> list1 = new ArrayList<>();
        for(AnchorRecordGroup group : list){
            list1.addAll(group.getList());
        }
        return list1;
    }

    /**
     * Empty hook for subclasses, run after every refresh result.
     */
    protected void onRefreshFinish(){

    }

    /**
     * Empty hook for subclasses, run after every load-more result.
     */
    protected void onloadMorefinish(){

    }

    @Override
    protected void initData() {
        // The loading page shown here is hidden by whichever observer receives the first result.
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
