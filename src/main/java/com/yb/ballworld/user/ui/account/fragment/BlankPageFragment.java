package com.yb.ballworld.user.ui.account.fragment;

import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.user.R;

/** A page with nothing in it yet (the live and posts tabs of the profile). */
public class BlankPageFragment extends BaseFragment {
    public static BlankPageFragment newInstance() {
        return new BlankPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_blank_page;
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
