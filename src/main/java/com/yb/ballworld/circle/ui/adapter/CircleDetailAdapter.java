/*
 * Multi-item adapter for circle detail entries that passes the list to its base class; convert
 * binds no row data.
 */
package com.yb.ballworld.circle.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.circle.model.entity.CircleDetailListBean;

import java.util.List;

public class CircleDetailAdapter extends BaseMultiItemQuickAdapter<CircleDetailListBean.CircleItemBeam, BaseViewHolder> {
    public CircleDetailAdapter(List<CircleDetailListBean.CircleItemBeam> newsList) {
        super(newsList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailListBean.CircleItemBeam item, int position) {

    }
}
