/*
 * Binds the hot page's rows, choosing a layout and a binder by item type. Each row's data object
 * is cast by type: type 1 holds a list of recommended lives, type 2 a JumpLinkItem, type 3 a
 * MatchLiveEntity, and any other type a HotMatchEntity. Match rows are bound by
 * MatchItemQuickAdapter's shared static method, so they look the same as on the match list. An
 * item whose data does not match its type fails with a ClassCastException when it is bound.
 */
package com.yb.ballworld.main.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.MatchLiveEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.yb.ballworld.baselib.data.live.data.itemdata.JumpLinkItem;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

/** The hot page: 1 recommendations, 2 a section title with its link, 3 a live, 4 a match. */
public class HotMatchItemQuickAdapter extends BaseMultiItemQuickAdapter<HotMatchDataItem, BaseViewHolder> {
    public HotMatchItemQuickAdapter(Context context, List<HotMatchDataItem> data) {
        super(data);
        // Each type number must match the value returned by the item's getItemType, or the row
        // gets the wrong layout.
        addItemType(1, R.layout.item_live_hot_recommend);
        addItemType(2, R.layout.item_live_hot_title);
        addItemType(3, R.layout.item_zhibo);
        addItemType(4, R.layout.item_live_hot_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchDataItem item, int position) {
        switch (item.getItemType()) {
            case 1:
                // Only the size of the list is shown; for example 4 lives give "4个推荐直播".
                helper.setText(R.id.tv_name, ((List<?>) item.getData()).size() + "个推荐直播");
                break;
            case 2:
                JumpLinkItem link = (JumpLinkItem) item.getData();
                helper.setText(R.id.tv_name, link.getTitle());
                // The click listener comes from the item itself, so each section title can lead to
                // its own page.
                helper.getView(R.id.tv_more).setOnClickListener(link.getOnClickListener());
                break;
            case 3:
                MatchLiveEntity live = (MatchLiveEntity) item.getData();
                ImageView cover = helper.getView(R.id.iv_live_icon);
                // The cover is loaded with the image view's own context.
                ImgLoadUtil.loadWrapLiveLogo(cover.getContext(), live.getRoomImg(), cover);
                helper.setGone(R.id.tv_top_type, false)
                        .setText(R.id.tv_live_title, live.getTitle())
                        .setText(R.id.tv_user_name, live.getNickName());
                break;
            // Type 4 and any unknown type are bound as matches.
            default:
                MatchItemQuickAdapter.bindMatch(helper, (HotMatchEntity) item.getData());
        }
    }
}
