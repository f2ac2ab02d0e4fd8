/*
 * Binds each found live room into the shared live-list cell: cover, title, anchor name and hot
 * value, with the top-type badge hidden.
 */
package com.yb.ballworld.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.main.R;

import java.util.List;

/** Lives found, in the live-list cell. */
public class LiveSearchResultLiveAdapter extends BaseQuickAdapter<LiveSearchLive, BaseViewHolder> {
    public LiveSearchResultLiveAdapter(List<LiveSearchLive> data) {
        super(R.layout.item_zhibo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchLive item, int position) {
        ImageView cover = helper.getView(R.id.iv_live_icon);
        ImgLoadUtil.loadWrapLiveLogo(cover.getContext(), item.getRoomImg(), cover);
        // setGone with false hides the top-type badge, since search results show none. The hot
        // value is shown as StringUtils.getWanStr formats it.
        helper.setGone(R.id.tv_top_type, false)
                .setText(R.id.tv_live_title, item.getTitle())
                .setText(R.id.tv_user_name, item.getNickName())
                .setText(R.id.tv_hot_num_bottom, StringUtils.getWanStr(item.getAnchorHot()));
    }
}
