/*
 * Binds each found anchor into its list row: avatar, nickname, fan count and a follow label. Taps
 * on the follow area are passed on as item-child clicks.
 */
package com.yb.ballworld.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/** Anchors found: avatar, name, fans and the follow button. */
public class LiveSearchResultAnchorAdapter extends BaseQuickAdapter<LiveSearchAnchor, BaseViewHolder> {
    /**
     * The list passed in is handed to the base adapter, which draws each entry with the anchor row
     * layout.
     */
    public LiveSearchResultAnchorAdapter(List<LiveSearchAnchor> data) {
        super(R.layout.item_live_search_anchor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchAnchor item, int position) {
        ImageView avatar = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadWrapAvatar(avatar.getContext(), item.getHeadImageUrl(), avatar);
        // Only the exact string "1" counts as followed, so a null or any other value shows the
        // unfollowed state.
        boolean followed = "1".equals(item.getIsAttention());
        helper.setText(R.id.tv_nick_name, item.getNickName())
                .setText(R.id.tv_fans_count, "粉丝 " + item.getFans())
                .setText(R.id.tv_follow, followed ? "已关注" : "关注")
                .addOnClickListener(R.id.layout_follow);
        // Selecting the follow area keeps its selected look in line with the label set just above.
        helper.getView(R.id.layout_follow).setSelected(followed);
    }
}
