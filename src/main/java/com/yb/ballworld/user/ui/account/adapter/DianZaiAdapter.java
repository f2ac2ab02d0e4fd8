/*
 * Binds like-notification rows, each showing the time-difference text, the message title and the
 * sender's avatar. Tapping a row does nothing unless ZoneConfig.isShow() is true. When it is true,
 * the tap opens the sender's personal homepage and then posts the item's type on the
 * KEY_USER_MESSAGE_READ event bus channel.
 */
package com.yb.ballworld.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.config.zone.ZoneConfig;
import com.yb.ballworld.user.R;
import com.yb.ballworld.user.data.MesTypeListBeen;

import java.util.List;

public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {
    private Context context;
    public DianZaiAdapter(Context context, List<MesTypeListBeen> data) {
        super(R.layout.item_user_message_dianzan, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        TextView tvDifferTime = helper.getView(R.id.tvDifferTime);
        tvDifferTime.setText(item.getDifferDianZan());
        // Set visible on every bind so that a recycled row always shows the time text.
        ViewUtils.setVisible(tvDifferTime, View.VISIBLE);
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        ImgLoadUtil.loadWrapAvatar(mContext, item.getHeadImage(), helper.getView(R.id.iv_head_image));
        helper.itemView.setOnClickListener(v-> {
            if (!ZoneConfig.isShow()) {
                return;
            }
            // The sender id goes as a string extra with type 0, and navigation uses the context
            // passed to the constructor.
            ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                    .withString("userId", String.valueOf(item.senderUserId))
                    .withInt("type", 0)
                    .navigation(context);
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
        });
    }
}
