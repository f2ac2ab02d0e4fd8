/*
 * Binds live-room entries into the item_zhibo layout for a list. On every bind it hides the
 * top-type label, loads the room cover and the host avatar through ImgLoadUtil, and fills in the
 * hot count, room title and nickname. The type and name passed to the constructor are stored in
 * fields but not read while binding.
 */
package com.yb.ballworld.main.anchor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

public class ZhiBoAdapter extends BaseQuickAdapter<AnchorInfo, BaseViewHolder> {
    private String name = "";
    private int type = 0;


    public ZhiBoAdapter(int type, String name) {
        super(R.layout.item_zhibo);
        this.type = type;
        this.name = name;
    }


    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo item, int pos) {

        // With visible set to false, setGone hides the label. This runs on every bind, so a
        // recycled view never keeps a label that was shown elsewhere.
        helper.setGone(R.id.tv_top_type, false);

        ImageView iv_live_icon = helper.getView(R.id.iv_live_icon);
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);

        Context context = iv_live_icon.getContext();
        ImgLoadUtil.loadWrapLiveLogo(context, item.getRoomImg(), iv_live_icon);
        ImgLoadUtil.loadWrapAvatar(context, item.getHeadImageUrl(), iv_user_icon);

        // The raw hot value passes through StringUtils.getWanStr before display, so the cell shows
        // that helper's shortened form.
        helper.setText(R.id.tv_hot_num_bottom, StringUtils.getWanStr(item.getAnchorHot()));
        helper.setText(R.id.tv_live_title, item.getTitle());
        helper.setText(R.id.tv_user_name, item.getNickName());
    }
}
