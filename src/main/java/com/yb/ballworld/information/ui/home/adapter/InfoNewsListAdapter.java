/*
 * Binds each InfoNews to the news row: the text fields, the praise and comment counters, the
 * praised state as the praise view's selected state, and a half-transparent title for grey items.
 * Taps on the praise and comment views reach the host's child click handler.
 */
package com.yb.ballworld.information.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/** News rows: title, author, praise and comment counts (both clickable). */
public class InfoNewsListAdapter extends BaseQuickAdapter<InfoNews, BaseViewHolder> {
    private final int labelType;

    public InfoNewsListAdapter(List<InfoNews> data, int labelType) {
        super(R.layout.item_info_news, data);
        this.labelType = labelType;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        // The video view is hidden when mediaType is "1" or when the adapter was built with
        // labelType 1; either condition alone hides it.
        helper.setText(R.id.tv_info_title, item.getTitle())
                .setText(R.id.tv_info_author, item.getNickName())
                .setText(R.id.tv_info_like, String.valueOf(item.getLikeCount()))
                .setText(R.id.tv_info_comment, String.valueOf(item.getCommentCount()))
                .setGone(R.id.tv_info_video, "1".equals(item.getMediaType()) || labelType == 1)
                .addOnClickListener(R.id.tv_info_like, R.id.tv_info_comment);
        helper.getView(R.id.tv_info_like).setSelected(item.isLike());
        helper.getView(R.id.tv_info_title).setAlpha(item.isGray() ? 0.5f : 1f);
    }
}
