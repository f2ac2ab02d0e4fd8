package com.yb.ballworld.information.ui.community.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/** The information screen's community tab: the recommended posts, refreshed and paged. */
public class CommunityHomeFragment extends BaseRefreshFragment {
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;
    private final BaseQuickAdapter<CommunityPost, BaseViewHolder> adapter = new BaseQuickAdapter<CommunityPost, BaseViewHolder>(R.layout.item_community_post) {
        @Override
        protected void convert(BaseViewHolder helper, CommunityPost item, int position) {
            helper.setText(R.id.tv_post_content, item.getContent());
            helper.setText(R.id.tv_post_like, String.valueOf(item.getLikeCount()));
        }
    };
    private int page = 1;

    static class Page {
        List<CommunityPost> list;
    }

    public static CommunityHomeFragment newInstance() {
        return new CommunityHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_home;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        RecyclerView rv = findView(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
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
        placeholder.setPageErrorRetryListener(v -> load(1));
    }

    @Override
    protected void initData() {
        showPageLoading();
        load(1);
    }

    @Override
    protected void onRefreshData() {
        load(1);
    }

    @Override
    protected void onLoadMoreData() {
        load(page + 1);
    }

    private void load(int num) {
        BaseHttpApi api = new BaseHttpApi();
        api.getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + "/qiutx-news/app/post/recommend"))
                .add("pageNum", num)
                .add("pageSize", PAGE_SIZE)
                .asResponse(Page.class)
                .as(RxLife.asOnMain(this))
                .subscribe(p -> {
                    stopRefresh();
                    hidePageLoading();
                    List<CommunityPost> list = p.list == null ? new ArrayList<>() : p.list;
                    page = num;
                    if (num == 1) adapter.setNewData(list);
                    else adapter.addData(list);
                    enableLoadMore(list.size() >= PAGE_SIZE);
                    if (adapter.getData().isEmpty()) showPageEmpty();
                }, (OnError) e -> {
                    stopRefresh();
                    hidePageLoading();
                    if (adapter.getData().isEmpty()) showPageError(e.getErrorMsg());
                });
    }
}
