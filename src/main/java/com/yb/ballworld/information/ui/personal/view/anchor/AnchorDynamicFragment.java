package com.yb.ballworld.information.ui.personal.view.anchor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/** An anchor's dynamics: the posts the anchor published, refreshed and paged; the float button goes back to the top. */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends BaseRefreshFragment {
    private static final int PAGE_SIZE = 20;
    protected AnchorZoneParams params;
    protected RecyclerView recyclerView;
    protected View floatBt;
    protected BaseQuickAdapter<CommunityPost, BaseViewHolder> releaseAdapter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;
    private int page = 1;

    static class Page {
        List<CommunityPost> list;
    }

    protected static Bundle getBundle(AnchorZoneParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    @Override
    protected void getIntentData() {
        Bundle b = getArguments();
        params = b != null && b.getSerializable("params") instanceof AnchorZoneParams
                ? (AnchorZoneParams) b.getSerializable("params") : new AnchorZoneParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_dynamic;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        floatBt = findView(R.id.iv_float_top);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        releaseAdapter = new BaseQuickAdapter<CommunityPost, BaseViewHolder>(R.layout.item_community_post, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
                helper.setText(R.id.tv_post_content, item.getContent());
                helper.setText(R.id.tv_post_like, String.valueOf(item.getLikeCount()));
                helper.addOnClickListener(R.id.tv_post_content);
            }
        };
        recyclerView.setAdapter(releaseAdapter);
        initRefreshView();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> onRefreshData());
        releaseAdapter.setOnItemChildClickListener(this::onPlayBtClick);
        floatBt.setOnClickListener(v -> recyclerView.scrollToPosition(0));
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void onRefreshData() {
        load(1);
    }

    @Override
    protected void onLoadMoreData() {
        load(page + 1);
    }

    protected void onRefreshFinish() {
    }

    protected void onloadMorefinish() {
    }

    /** A tap on a post's media; subclasses decide what it opens. */
    protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private void load(int num) {
        new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-news/app/post/author/list"))
                .add("userId", params.getUserId())
                .add("pageNum", num)
                .add("pageSize", PAGE_SIZE)
                .asResponse(Page.class)
                .as(RxLife.asOnMain(this))
                .subscribe(p -> {
                    done(num);
                    List<CommunityPost> list = p.list == null ? new ArrayList<>() : p.list;
                    page = num;
                    if (num == 1) releaseAdapter.setNewData(list);
                    else releaseAdapter.addData(list);
                    enableLoadMore(list.size() >= PAGE_SIZE);
                    if (releaseAdapter.getData().isEmpty()) showPageEmpty();
                }, (OnError) e -> {
                    done(num);
                    if (releaseAdapter.getData().isEmpty()) showPageError(e.getErrorMsg());
                });
    }

    private void done(int num) {
        hidePageLoading();
        stopRefresh();
        if (num == 1) onRefreshFinish();
        else onloadMorefinish();
    }
}
