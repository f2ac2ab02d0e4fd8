/*
 * Binds a list of banner entries to rows of the active-center item layout. Each row shows only the
 * entry's image, loaded into a circular image view through the shared image loader.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.user.R;

import java.util.List;

public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {
    private Context context;
    public ActiveCenterRcvAdapter(Context context, List<CommonBannerInfo> data) {
        super(R.layout.user_item_active_center_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        final STCircleImageView img = helper.getView(R.id.iv_user_item_active_icon);
        // The image URL is the only field of the banner entry that this row displays.
        ImgLoadUtil.loadWrapRectangle(mContext, item.getImgUrl(), img);
    }
}
