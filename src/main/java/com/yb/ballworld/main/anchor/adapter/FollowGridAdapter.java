/*
 * Binds each follow entry into a grid cell of attend_grid_item: it loads the avatar at original
 * size from the entry's head image URL, shows the nickname, and makes the ll_op child view
 * clickable.
 */
package com.yb.ballworld.main.anchor.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class FollowGridAdapter extends BaseQuickAdapter<FollowItemData, BaseViewHolder> {

    public FollowGridAdapter(List<FollowItemData> followItemData) {
        super(R.layout.attend_grid_item, followItemData);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowItemData item, int pos) {
        // Registering the child view lets clicks on ll_op reach the adapter's item-child-click
        // listener rather than the whole-item click listener.
        helper.addOnClickListener(R.id.ll_op);

        ImageView iv_anchor = helper.getView(R.id.iv_user_icon);
        ImgLoadUtil.loadOriginAvatar(iv_anchor.getContext(), item.getHeadImgUrl(), iv_anchor);

        String nickName = item.getNickname();
        helper.setText(R.id.tv_user_name, nickName);
    }
}
