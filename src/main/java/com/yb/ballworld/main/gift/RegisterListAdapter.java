/*
 * Binds each LoginGift into a register_gift_item row: the icon and copywriting are loaded, and the
 * claim tab's background and label follow the gift's status and the login state. A tap on the
 * claim tab is only registered as a child click here, so the screen that owns the adapter decides
 * what claiming does.
 */
package com.yb.ballworld.main.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.data.live.data.itemdata.LoginGift;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

import java.util.List;

public class RegisterListAdapter extends BaseQuickAdapter<LoginGift, BaseViewHolder> {

    public RegisterListAdapter(List<LoginGift> list) {
        super(R.layout.register_gift_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginGift item, int position) {
        ImageView ivIcon = helper.getView(R.id.iv_register_gift_icon);
        ImgLoadUtil.loadWrap(mContext, item.getAppImg(), ivIcon);
        TextView tvTitle = helper.getView(R.id.tv_register_gift_title);
        tvTitle.setText(item.getCopywriting());
        RelativeLayout tab1 = helper.getView(R.id.rl_receive_tab1);
        TextView tvTab1 = helper.getView(R.id.tv_receive_tab1);
        // Registering the tab as a child click routes its taps to the adapter's item-child
        // listener rather than the row's item click.
        helper.addOnClickListener(R.id.rl_receive_tab1);
        // Status 1 shows the claimed style with "已领取" (claimed). Any other status shows the active
        // style, labelled "立即领取" (claim now) for a logged-in user or "注册领取" (register to claim)
        // for a guest.
        if (item.getStatus() == 1) {
            tab1.setBackgroundResource(R.drawable.button_4);
            tvTab1.setText("已领取");
        } else {
            tab1.setBackgroundResource(R.drawable.button_3);
            if (LoginManager.isLogin()) {
                tvTab1.setText("立即领取");
            } else {
                tvTab1.setText("注册领取");
            }
        }
    }
}
