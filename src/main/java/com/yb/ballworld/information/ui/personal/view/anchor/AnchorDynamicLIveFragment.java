/*
 * Adapts the inherited anchor dynamic list so it can sit inside a parent page. It turns off
 * pull-to-refresh, removes the list padding, restyles the placeholder and hides the floating
 * button. It talks to the parent through LiveEventBus keys ending in params.getParentHashCode(). A
 * refresh-start message from the parent runs onRefreshData. This fragment posts load-more start,
 * load-more end and refresh end back to the parent, each carrying params.getIndex(). An adapter
 * data observer recolours the list background after every data change.
 */
package com.yb.ballworld.information.ui.personal.view.anchor;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.CommunityPost;

import java.util.List;

@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicLIveFragment extends AnchorDynamicFragment {

    /**
     * The params go into the arguments bundle, so Android can restore them when it recreates the
     * fragment.
     */
    public static AnchorDynamicLIveFragment newInstance(AnchorZoneParams params){
        AnchorDynamicLIveFragment fragment = new AnchorDynamicLIveFragment();
        fragment.setArguments(getBundle(params));
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // If any view or layout params are missing, the catch only logs the failure and the
        // fragment keeps its default look.
        try {
            //关闭下拉刷新
            enableRefresh(false);

            //去掉recyclerview的padding效果
            recyclerView.setPadding(0, 0, 0, 0);

            //修改placeholder的高度
            ViewGroup.LayoutParams layoutParams = getPlaceholderView().getLayoutParams();
            // WRAP_CONTENT makes the empty or error placeholder fit its content instead of filling
            // the host page.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getPlaceholderView().setLayoutParams(layoutParams);

            //修改placeholder的paddingTop
            int paddingTop = (int) getResources().getDimension(R.dimen.dp_40);
            // The top padding is the view's current top coordinate plus dp_40. Before layout that
            // coordinate is 0, so the top padding comes out as just the 40dp offset.
            getPlaceholderView().setPadding(
                    getPlaceholderView().getPaddingLeft(),
                    getPlaceholderView().getTop() + paddingTop,
                    getPlaceholderView().getRight(),
                    getPlaceholderView().getBottom());

            // This lookup has its own try. If placeholderLayout is absent, findViewById returns
            // null and the call throws, but the refresh-layout background below is still applied.
            try {
                View pageView = getPlaceholderView().findViewById(R.id.placeholderLayout);
                pageView.setBackgroundColor(Color.WHITE);
            }catch (Exception e){
                e.printStackTrace();
            }


            // 0xfff8faff is opaque ARGB, the same colour setRVBG uses when the list has posts.
            getSmartRefreshLayout().setBackgroundColor(0xfff8faff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Runs a refresh whenever the parent posts its start message; the Integer payload is
        // ignored. Observing with this ties the subscription to this fragment's lifecycle.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getParentHashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        onRefreshData();
                    }
                });

        //隐藏悬浮按钮
        if(floatBt != null){
            floatBt.setVisibility(View.GONE);
        }

        if(null != releaseAdapter) {
            // Each notification kind is overridden (full change, ranged change with or without
            // payload, insert, remove, move), so every change path ends in setRVBG.
            releaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    setRVBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    setRVBG();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    setRVBG();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    setRVBG();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    setRVBG();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    setRVBG();
                }
            });
        }
    }

    /**
     * With at least one post the list turns grey-blue; with empty or null data it turns white, so
     * the empty placeholder sits on white. Does nothing while the adapter or the list is null.
     */
    private void setRVBG(){
        if(releaseAdapter != null && recyclerView != null){
                List<CommunityPost> postList = releaseAdapter.getData();
                if(postList != null && postList.size() > 0){
                    recyclerView.setBackgroundColor(0xfff8faff);
                }else{
                    recyclerView.setBackgroundColor(Color.WHITE);
                }
        }
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
    }

    @Override
    protected void onLoadMoreData() {
        // The start message is posted before delegating, so the parent hears it ahead of the
        // request.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getParentHashCode(), Integer.class).post(params.getIndex());
        super.onLoadMoreData();
    }

    @Override
    protected void onloadMorefinish() {
        super.onloadMorefinish();
        // Posted after the base hook runs, telling the parent which child index finished paging.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getParentHashCode(), Integer.class).post(params.getIndex());
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        // Posted after the base hook, so the parent knows this child's refresh ended.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class).post(params.getIndex());
    }

    @Override
    protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter != null && adapter.getOnItemClickListener() != null){
            adapter.getOnItemClickListener().onItemClick(adapter, view, position);
        }
    }
}
