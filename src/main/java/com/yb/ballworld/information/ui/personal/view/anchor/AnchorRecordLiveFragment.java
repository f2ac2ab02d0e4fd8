/*
 * Restyles the recorded-broadcast grid so it can sit inside a parent page. It turns off
 * pull-to-refresh, removes the list padding, shrinks the placeholder to wrap its content with a
 * 40dp top offset, and sets white backgrounds. It coordinates with the parent through LiveEventBus
 * keys ending in the parent hash code. A refresh-start message runs onRefreshData. Load-more start
 * is posted before paging, and load-more end and refresh end are posted from the hooks that the
 * base observers call.
 */
package com.yb.ballworld.information.ui.personal.view.anchor;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.AnchorZoneParams;

@Route(path = "/LIVEzone/AnchorRecordFragment")
public class AnchorRecordLiveFragment extends AnchorRecordFragment {

    /**
     * Uses the base getBundle, so initVM finds the params under the same key.
     */
    public static AnchorRecordLiveFragment newInstance(AnchorZoneParams params){
        AnchorRecordLiveFragment fragment = new AnchorRecordLiveFragment();
        fragment.setArguments(getBundle(params));
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any missing view or layout params are only logged, so the fragment keeps the base
        // styling.
        try {
            //关闭下拉刷新
            enableRefresh(false);

            //去掉recyclerview的padding效果
            recyclerView.setPadding(0, 0, 0, 0);

            //修改placeholder的高度
            ViewGroup.LayoutParams layoutParams = getPlaceholderView().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getPlaceholderView().setLayoutParams(layoutParams);

            //修改placeholder的paddingTop
            int paddingTop = (int) getResources().getDimension(R.dimen.dp_40);
            getPlaceholderView().setPadding(
                    getPlaceholderView().getPaddingLeft(),
                    getPlaceholderView().getTop() + paddingTop,
                    getPlaceholderView().getRight(),
                    getPlaceholderView().getBottom());

            // Both the content container and the placeholder turn white, so the empty state blends
            // into the host page.
            findView(R.id.layout_content).setBackgroundColor(Color.WHITE);
            getPlaceholderView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The parent's refresh request runs this fragment's presenter refresh; the payload is
        // ignored and the subscription follows this fragment's lifecycle.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + params.getParentHashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        onRefreshData();
                    }
                });
    }

    @Override
    protected void onLoadMoreData() {
        // The start message is posted before the presenter request begins.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + params.getParentHashCode(), Integer.class).post(params.getIndex());
        super.onLoadMoreData();
    }

    @Override
    protected void onloadMorefinish() {
        super.onloadMorefinish();
        // Posted after the base hook, carrying this child's index.
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_END____" + params.getParentHashCode(), Integer.class).post(params.getIndex());
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        // Tells the parent which child finished refreshing, whatever the result was.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getParentHashCode(), Integer.class).post(params.getIndex());
    }
}
