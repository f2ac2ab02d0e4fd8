/*
 * Binds one message row with name, content and created date. It registers both the row root and
 * its middle part as child click targets, so the adapter's child click listener decides what a tap
 * does.
 */
package com.yb.ballworld.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.MessageInfo;

import java.util.List;

/**
 * Likes and comments (type 0 my likes, 1 likes of mine, 2 comments): who, what and when.
 */
public class MyMessageAdapter extends BaseQuickAdapter<MessageInfo.MessageBean, BaseViewHolder> {
    private final int type;
    private final String userId;

    public MyMessageAdapter(List<MessageInfo.MessageBean> data, int type, String userId) {
        super(R.layout.item_my_message, data);
        this.type = type;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.MessageBean item, int position) {
        // Only comments (type 2) check the sender. When fromUserId equals userId, the name shows
        // the fixed self label instead of the nick name. For example, with userId "42" and
        // fromUserId "42", type 2 shows the label and type 0 shows the nick name. A null userId
        // always shows the nick name.
        boolean mine = type == 2 && userId != null && userId.equals(item.getFromUserId());
        helper.setText(R.id.tv_name, mine ? "我" : item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreatedDate());
        helper.addOnClickListener(R.id.view_item_root);
        helper.addOnClickListener(R.id.clt_middle);
    }
}
