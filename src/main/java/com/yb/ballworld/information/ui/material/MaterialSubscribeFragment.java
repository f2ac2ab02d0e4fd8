package com.yb.ballworld.information.ui.material;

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
import com.yb.ballworld.information.data.MaterialItem;
import com.yb.ballworld.information.data.MaterialParams;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

/** "My material", subscribed tab: pieces of the experts the user (params' userId) subscribes to, paged. */
@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends BaseRefreshFragment {
    private static final int PAGE_SIZE = 20;
    private MaterialParams params;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;
    private BaseQuickAdapter<MaterialItem, BaseViewHolder> adapter;
    private int page = 1;

    static class Page {
        List<MaterialItem> list;
    }

    protected String path() {
        return "/qiutx-news/app/material/subscribe/list";
    }

    protected String info(MaterialItem item) {
        return item.getNickName();
    }

    @Override
    protected void getIntentData() {
        params = getArguments() != null && getArguments().getSerializable("params") instanceof MaterialParams
                ? (MaterialParams) getArguments().getSerializable("params") : new MaterialParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        RecyclerView rv = findView(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MaterialItem, BaseViewHolder>(R.layout.item_material, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MaterialItem item, int position) {
                helper.setText(R.id.tv_material_title, item.getTitle());
                helper.setText(R.id.tv_material_info, info(item));
            }
        };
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
        placeholder.setPageErrorRetryListener(v -> onRefreshData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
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
        new BaseHttpApi().getApi(RxHttp.get(BaseHttpApi.getBaseUrl() + path()))
                .add("userId", params.getUserId())
                .add("pageNum", num)
                .add("pageSize", PAGE_SIZE)
                .asResponse(Page.class)
                .as(RxLife.asOnMain(this))
                .subscribe(p -> {
                    hidePageLoading();
                    stopRefresh();
                    List<MaterialItem> list = p.list == null ? new ArrayList<>() : p.list;
                    page = num;
                    if (num == 1) adapter.setNewData(list);
                    else adapter.addData(list);
                    enableLoadMore(list.size() >= PAGE_SIZE);
                    if (adapter.getData().isEmpty()) showPageEmpty();
                }, (OnError) e -> {
                    hidePageLoading();
                    stopRefresh();
                    if (adapter.getData().isEmpty()) showPageError(e.getErrorMsg());
                });
    }
}
