/*
 * Shows the images picked for publishing, each loaded from its URI string, with a delete button
 * whose clicks reach the adapter's child-click listener.
 */
package com.yb.ballworld.information.ui.home.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.ui.home.bean.InfoPublishImgBean;

import java.util.List;

public class ChoiceImgAdapter extends BaseQuickAdapter<InfoPublishImgBean, BaseViewHolder> {

    public ChoiceImgAdapter(List<InfoPublishImgBean> beans) {
        super(R.layout.item_img_or_video_choice,beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPublishImgBean item, int pos) {
        ImgLoadUtil.loadOriginAdd(mContext, item.getUri().toString(), helper.getView(R.id.iv_img_multi_publish));
        helper.addOnClickListener(R.id.iv_info_publish_del);
        RecyclerView.LayoutParams mLayoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The right margin is set from dp_12 on every bind, spacing each item from the next; the
        // item's layout params must be RecyclerView.LayoutParams for the cast.
        mLayoutParams.rightMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_12);
        helper.itemView.setLayoutParams(mLayoutParams);
    }
}
