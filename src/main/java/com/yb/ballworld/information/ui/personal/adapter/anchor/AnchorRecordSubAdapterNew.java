/*
 * Binds each replay to a cell, setting its title and loading its cover image into the cell's image
 * view.
 */
package com.yb.ballworld.information.ui.personal.adapter.anchor;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorRecordBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.List;

/** One replay cell: its cover and title. */
public class AnchorRecordSubAdapterNew extends BaseQuickAdapter<AnchorRecordBean, BaseViewHolder> {
    /**
     * Kept to give ImgLoadUtil a context for loading covers.
     */
    private final Context context;

    public AnchorRecordSubAdapterNew(Context context, List<AnchorRecordBean> data) {
        super(R.layout.item_anchor_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorRecordBean item, int position) {
        helper.setText(R.id.tv_record_title, item.getTitle());
        // This runs on every bind, so a recycled cell gets the new cover requested into the same
        // image view.
        ImgLoadUtil.loadOrigin(context, item.getRecordImg(), helper.getView(R.id.iv_record_img));
    }
}
