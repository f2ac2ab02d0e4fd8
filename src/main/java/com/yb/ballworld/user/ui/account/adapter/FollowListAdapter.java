/*
 * Binds followed users into list rows showing the avatar, nickname, fan count and a follow control
 * whose look follows the attention flag. The control is registered for child clicks, and
 * setIsAttend can hide it on all rows.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.anchor.data.FollowItemData;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NumberFormat;
import com.yb.ballworld.user.R;

import java.util.List;

public class FollowListAdapter extends BaseQuickAdapter<FollowItemData, BaseViewHolder> {
    private boolean isAttend = true;
    public FollowListAdapter(List<FollowItemData> data) {
        super(R.layout.attend_list_item, data);
        addChildClickViewIds(R.id.ll_op);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowItemData item) {
        ImgLoadUtil.loadOriginAvatar(getContext(), item.getHeadImgUrl(), helper.getView(R.id.iv_user_icon));
        helper.setText(R.id.tv_user_name, item.getNickname());
        // The fan count string is parsed to long, formatted, then prefixed with the fan-count
        // label.
        helper.setText(R.id.tv_fan_count,"粉丝数  " + NumberFormat.format(StringParser.toLong(item.getFansCount())));
        // Followed rows get the selected state, grey text, the followed label and a hidden icon.
        // Unfollowed rows get white text, the follow label and the icon shown.
        helper.getView(R.id.tv_op).setSelected(item.isIsAttention());
        helper.setTextColor(R.id.tv_op, Color.parseColor(item.isIsAttention()?"#979aa7":"#ffffff"));
        helper.setText(R.id.tv_op, item.isIsAttention()?"已关注":"关注");
        helper.setGone(R.id.img_op, item.isIsAttention());
        helper.setGone(R.id.ll_op,!isAttend);
        helper.getView(R.id.ll_op).setSelected(item.isIsAttention());
    }

    /**
     * Changes the flag for all rows and rebinds the whole list; false hides ll_op everywhere.
     */
    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend;
        notifyDataSetChanged();
    }
}
