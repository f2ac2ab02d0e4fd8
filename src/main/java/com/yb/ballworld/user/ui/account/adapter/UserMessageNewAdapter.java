/*
 * Binds each message-type row and handles the tap itself on itemView rather than through adapter
 * child clicks. The unread badge shows the item's text and is visible only when the count is above
 * zero. A tap always opens the details page with the row's title and content. The type is posted
 * as read only when there were unread messages, so a tap on an already-read row posts nothing.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.MySystemMessageInfo;
import com.yb.ballworld.user.data.UserMessageListBeen;
import com.yb.ballworld.user.ui.account.activity.MineMsgDetailsActivity;

import java.util.List;

/**
 * Message centre rows (one per message type: the newest message and the type's unread count).
 * A tap opens the message and reports its type as read on KEY_USER_MESSAGE_READ.
 */
public class UserMessageNewAdapter extends BaseQuickAdapter<UserMessageListBeen, BaseViewHolder> {
    private final Activity activity;

    public UserMessageNewAdapter(Activity activity, List<UserMessageListBeen> data) {
        super(R.layout.item_user_message, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessageListBeen item, int position) {
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        helper.setText(R.id.tvMsgContent, item.getContent());
        helper.setText(R.id.tvDifferTime, item.getDifferText());
        helper.setText(R.id.tvUnread, item.getUnReadNumText());
        helper.getView(R.id.tvUnread).setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(v -> {
            MineMsgDetailsActivity.start(activity, new MySystemMessageInfo(item.getTitle(), item.getContent()));
            if (item.getUnreadCount() > 0) {
                // The post does not change item, so this row's badge stays until the adapter gets
                // new data.
                LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
            }
        });
    }
}
