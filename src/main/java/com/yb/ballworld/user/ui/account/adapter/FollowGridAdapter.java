/*
 * Binds followed users into grid cells that show the avatar and nickname. The ll_op view is
 * registered as a child click target, so the owner's child click listener receives taps on it.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.util.List;

public class FollowGridAdapter extends BaseQuickAdapter<FollowItemData, BaseViewHolder> {
    public FollowGridAdapter(List<FollowItemData> data) {
        super(R.layout.attend_grid_item, data);
        addChildClickViewIds(R.id.ll_op);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowItemData item) {
        // This adapter generation's convert takes no position argument, and the context comes from
        // getContext().
        ImgLoadUtil.loadOriginAvatar(getContext(), item.getHeadImgUrl(), helper.getView(R.id.iv_user_icon));
        helper.setText(R.id.tv_user_name, item.getNickname());
    }
}
