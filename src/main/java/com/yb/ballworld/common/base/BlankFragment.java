/*
 * Shows a fixed blank layout with no setup and no data. Every hook is empty, so the page only
 * fills a slot in a pager.
 */
package com.yb.ballworld.common.base;

import com.pelrorex.douqiu.R;

/**
 * An empty page, for tabs that open elsewhere when tapped.
 */
public class BlankFragment extends BaseFragment {
    public static BlankFragment newInstance() {
        return new BlankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_blank;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
